/*
 * Maps plot data to pixels: x is pixels per millisecond, taken from the plot width and a time
 * span, and y is pixels per value unit, recomputed from the plot height and the rounded value
 * range.
 */
package com.ralbelix.extras.ui.plot.Graph;

import android.util.Log;

public class Scale {
    private static final String TAG = Scale.class.getName();
    private float x = 1f, y = 1f;
    private float maxY = 120f;
    private float minY = 0f;
    private float plotWidth, plotHeight;
    private float roundBy;

    public void scaleToWeeks(float weeks) {
        // The width must be set first, because x is fixed when this runs; for example, width 700
        // over one week gives 700 / 604,800,000, about 0.0000012 px per ms.
        x = getPlotWidth() / (weeks * 7 * 24 * 60 * 60 * 1000);
    }

    public void scaleToDays(float days) {
        x = getPlotWidth() / (days * 24 * 60 * 60 * 1000);
    }

    public void scaleToHours(float hours) {
        x = getPlotWidth() / (hours * 60 * 60 * 1000);
    }

    public void scaleToMinutes(float minutes) {
        x = getPlotWidth() / (minutes * 60 * 1000);
    }

    public void scaleToSeconds(float seconds) {
        x = getPlotWidth() / (seconds * 1000);
    }

    public void scaleToMiliSeconds(float miliSeconds) {
        x = getPlotWidth() / (miliSeconds * 1 );
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        // If max equals min this divides by zero, so the scale becomes infinite or NaN.
        y = plotHeight / (getMaxY() - getMinY());
        return y;
    }

    public double getPixelsPerUnit() {
        // The reciprocal of x, which is milliseconds per pixel after a scaleTo call.
        return 1 / x;
    }

    public float getPlotHeight() {
        return plotHeight;
    }

    public void setPlotHeight(float plotHeight) {
        this.plotHeight = plotHeight;
    }

    public float getPlotWidth() {
        return plotWidth;
    }

    public void setPlotWidth(float plotWidth) {
        this.plotWidth = plotWidth;
    }

    public float getMaxY() {
        return maxY;
    }

    /**
     * Not same as setting y axis, since it takes fixed space on graph,
     * not rounding value ( = precision )
     */
    public void setMaxY(float maxY) {
        // Rounds up past the next multiple: with roundBy 10, 113 becomes 120 and 120 becomes 130.
        // Set roundBy before the bounds, because bounds already stored are not rounded again.
        this.maxY = getRoundBy() == 0 ? maxY : maxY - (maxY % getRoundBy()) + getRoundBy();
    }

    public void setMinY(float minY) {
        // Drops the remainder, so 37 becomes 30; Java's % keeps the sign, so -37 becomes -30.
        this.minY = getRoundBy() == 0 ? minY : minY - (minY % getRoundBy());
    }

    public float getMinY() {
        return minY;
    }

    public float getRoundBy() {
        return roundBy;
    }

    public void setRoundBy(float roundBy) {
        // A negative step falls back to 1 and is logged; 0 turns rounding off.
        if(roundBy < 0) {
            setRoundBy(1);
            Log.e(toString(), "Wrong rounding value!");
        } else {
            this.roundBy = roundBy;
        }
    }
}
