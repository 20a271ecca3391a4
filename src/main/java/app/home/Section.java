/*
 * Empty marker interface; it declares no members and adds no behavior.
 */
package app.home;

public interface Section {
}
