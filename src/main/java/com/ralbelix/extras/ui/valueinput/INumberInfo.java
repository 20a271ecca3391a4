/*
 * Read-only description of a numeric input: its input style, value range, display color, fraction
 * digits and scroller sensitivity.
 */
package com.ralbelix.extras.ui.valueinput;

public interface INumberInfo {
    public static enum InputType {
        NONE, STANDARD, SCROLLERS, SLIDERS
    };

    public InputType getInputType();
    public int getMinimum();
    public int getMaximum();
    public int getColor();
    public int getFractionDigits();
    public int getScrollerSensitivity();
}
