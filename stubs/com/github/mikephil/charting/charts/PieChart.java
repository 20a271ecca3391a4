// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0), which is published on JitPack only and
// is not served here. Only the members the app calls, under the library's own names; the chart draws each slice in
// the data set's colours with its entry label (in the entry label colour and size), and the legend's entries (a
// square in the slice's colour and the slice's label, in the legend's text colour) as a column at the top left
// beside the pie, where the app places it; no values, animation or touch handling.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Keeps the settings the app sets and redraws from them in onDraw, which lays out the legend
 * column first, then fits the pie square into the width left over, then paints the slices, the
 * hole and the labels. Unlike the library, it never draws the description or any centre text, so
 * the description's enabled flag and setDrawCenterText have no effect here.
 */
public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private PieData data;
    private boolean usePercentValues;
    private boolean drawHoleEnabled = true;
    private boolean drawCenterText = true;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private float entryLabelTextSize = 13f;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private int entryLabelColor = Color.WHITE;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public PieData getData() { return data; }
    public void setData(PieData data) { this.data = data; invalidate(); }
    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public boolean isUsePercentValuesEnabled() { return usePercentValues; }
    public boolean isDrawHoleEnabled() { return drawHoleEnabled; }
    public void setDrawHoleEnabled(boolean enabled) { drawHoleEnabled = enabled; }
    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }
    public boolean isRotationEnabled() { return rotationEnabled; }
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }
    public boolean isHighlightPerTapEnabled() { return highlightPerTapEnabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTapEnabled = enabled; }
    public float getDragDecelerationFrictionCoef() { return dragDecelerationFrictionCoef; }
    public void setDragDecelerationFrictionCoef(float coef) { dragDecelerationFrictionCoef = coef; }
    public float getHoleRadius() { return holeRadius; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public float getTransparentCircleRadius() { return transparentCircleRadius; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }
    public float getRotationAngle() { return rotationAngle; }
    public void setRotationAngle(float angle) { rotationAngle = angle; }
    public void setHoleColor(int color) { holeColor = color; }
    public void setTransparentCircleColor(int color) { transparentCircleColor = color; }
    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; }
    public void setEntryLabelColor(int color) { entryLabelColor = color; }
    public void setEntryLabelTextSize(float size) { entryLabelTextSize = size; }

    /** Draws at once: the stand-in does not animate. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        PieDataSet dataSet = data.getDataSet();
        List<PieEntry> entries = dataSet.getEntries();
        float total = 0f;
        for (PieEntry entry : entries) {
            total += Math.abs(entry.getValue());
        }
        if (total == 0f) {
            return;
        }
        List<Integer> colors = dataSet.getColors();
        // The legend: one line per slice, a square in its colour and its label, in a column at the top left.
        float legendWidth = 0f;
        if (legend.isEnabled()) {
            float form = Utils.convertDpToPixel(legend.getFormSize());
            text.setTextSize(Utils.convertDpToPixel(legend.getTextSize()));
            text.setColor(legend.getTextColor());
            text.setTextAlign(Paint.Align.LEFT);
            float line = Math.max(form, text.getFontSpacing());
            // The offset is added as raw pixels, whereas the library's legend converts the offset
            // from dp when it is set.
            float x = getPaddingLeft() + legend.getXOffset();
            for (int i = 0; i < entries.size(); i++) {
                float y = getPaddingTop() + line * i;
                paint.setColor(colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size()));
                canvas.drawRect(x, y + (line - form) / 2f, x + form, y + (line + form) / 2f, paint);
                String label = entries.get(i).getLabel();
                canvas.drawText(label, x + form * 1.5f, y + (line - text.ascent() - text.descent()) / 2f, text);
                legendWidth = Math.max(legendWidth, legend.getXOffset() + form * 2f + text.measureText(label));
            }
            if (legend.isDrawInsideEnabled()) {
                legendWidth = 0f;
            }
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - legendWidth;
        float size = Math.min(width, getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + legendWidth + (width - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        bounds.set(left, top, left + size, top + size);
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getValue()) / total * 360f;
            paint.setColor(colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size()));
            canvas.drawArc(bounds, angle, sweep, true, paint);
            angle += sweep;
        }
        // Only the opaque hole is painted. The library also draws the translucent ring out to
        // transparentCircleRadius around the hole, so the transparent circle's radius, colour and
        // alpha are stored but never used here.
        if (drawHoleEnabled) {
            paint.setColor(holeColor);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), size / 2f * holeRadius / 100f, paint);
        }
        // Each slice's label, centred in the middle of its ring.
        text.setTextSize(Utils.convertDpToPixel(entryLabelTextSize));
        text.setColor(entryLabelColor);
        text.setTextAlign(Paint.Align.CENTER);
        float radius = size / 2f * (1f + (drawHoleEnabled ? holeRadius / 100f : 0f)) / 2f;
        angle = rotationAngle;
        for (PieEntry entry : entries) {
            float sweep = Math.abs(entry.getValue()) / total * 360f;
            double middle = Math.toRadians(angle + sweep / 2f);
            canvas.drawText(entry.getLabel(), bounds.centerX() + radius * (float) Math.cos(middle),
                    bounds.centerY() + radius * (float) Math.sin(middle) - (text.ascent() + text.descent()) / 2f, text);
            angle += sweep;
        }
    }
}
