/*
 * Declares an empty interface with no methods; implementing it only adds a type.
 */
package app.base;

public interface Marker {}
