/*
 * Marker interface with no members, so implementing it adds only a type.
 */
package app.filter;

public interface FilterMarker {
}
