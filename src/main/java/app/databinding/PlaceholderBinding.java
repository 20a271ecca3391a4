/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package app.databinding;

public final class PlaceholderBinding {}
