/*
 * Holds two shared static instances, each built with the same argument.
 */
package app.util2;

public abstract class Defaults {
    public static final a8.f_2 primaryPool = new a8.f_2(17);
    public static final a8.f_2 secondaryPool = new a8.f_2(17);
}
