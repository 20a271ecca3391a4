/*
 * Shares one Y.a_2 wrapping ButtonLabelSlot.instance, which RatingCard passes to T_2.a.
 */
package app.ui;

public abstract class ComposableSingletons {
    public static final Y.a_2 slot = new Y.a_2(1689250249, ButtonLabelSlot.instance, false);
}
