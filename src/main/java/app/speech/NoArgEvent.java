/*
 * Six distinct argument-free actions. With no equals override, each constant equals only itself,
 * so callers compare them by identity.
 */
package app.speech;

import app.internal.utils.UserAction;

public final class NoArgEvent extends UserAction {
    public static final NoArgEvent FIRST = new NoArgEvent();
    public static final NoArgEvent SECOND = new NoArgEvent();
    public static final NoArgEvent THIRD = new NoArgEvent();
    public static final NoArgEvent FOURTH = new NoArgEvent();
    public static final NoArgEvent FIFTH = new NoArgEvent();
    public static final NoArgEvent SIXTH = new NoArgEvent();
}
