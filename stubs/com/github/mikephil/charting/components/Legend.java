// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0), which is published on JitPack only and
// is not served here. Only the members the app calls, under the library's own names; here the legend settings.
package com.github.mikephil.charting.components;

/**
 * Holds the legend settings that this stub's PieChart reads in onDraw. The orientation and both
 * alignments are only stored: that chart always draws a column at the top left, whereas the
 * library places the legend by them.
 */
public class Legend {
    public enum LegendOrientation { HORIZONTAL, VERTICAL }
    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    private boolean enabled = true;
    private boolean drawInside;
    private float xOffset = 5f;
    private float formSize = 8f;
    private float textSize = 10f;
    private int textColor = 0xFF000000;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isDrawInsideEnabled() { return drawInside; }
    public void setDrawInside(boolean value) { drawInside = value; }
    public float getXOffset() { return xOffset; }
    /**
     * Stored as given, whereas the library's setXOffset converts the value from dp to pixels.
     */
    public void setXOffset(float offset) { xOffset = offset; }
    public float getFormSize() { return formSize; }
    public void setFormSize(float size) { formSize = size; }
    /** In dp, as the form size. */
    public float getTextSize() { return textSize; }
    public int getTextColor() { return textColor; }
    public void setTextColor(int color) { textColor = color; }
    public LegendOrientation getOrientation() { return orientation; }
    public void setOrientation(LegendOrientation value) { orientation = value; }
    public LegendHorizontalAlignment getHorizontalAlignment() { return horizontalAlignment; }
    public void setHorizontalAlignment(LegendHorizontalAlignment value) { horizontalAlignment = value; }
    public LegendVerticalAlignment getVerticalAlignment() { return verticalAlignment; }
    public void setVerticalAlignment(LegendVerticalAlignment value) { verticalAlignment = value; }
}
