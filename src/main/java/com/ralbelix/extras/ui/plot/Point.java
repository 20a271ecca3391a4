/*
 * Mutable plot point holding a long x, a float y and an int color, with public fields.
 */
package com.ralbelix.extras.ui.plot;

import android.graphics.Color;

public class Point {
    public long x;
    public float y;

    public int color = Color.TRANSPARENT;

    public Point(long x, float y, int color) {
        this.x = x;
        this.y = y;
        this.color = color;
    }

    /**
     * Passes 0 as color, the same int value as Color.TRANSPARENT, so it matches the no-argument
     * default.
     */
    public Point(long x, float y) {
        this(x, y, 0);
    }

    public Point() {
       super();
    }

    @Override
    public String toString() {
        return "X:"+x+" Y:"+y;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
