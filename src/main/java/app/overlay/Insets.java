/*
 * Mutable holder of four edge values. CloseButtonLayout uses bottom as the button size.
 */
package app.overlay;

public final class Insets {
    public int left;
    public int right;
    public int top;
    public int bottom;
}
