/*
 * A custom view that draws a small line chart of up to two series of dated points. It shows a top
 * line labelled with the maximum and a bottom line labelled with the minimum, one tick per day
 * with optional day-of-month labels, and a horizontal average line. Setting data builds one stroke
 * paint per series, recomputes the minimum and maximum over both series and the label size, then
 * invalidates. onDraw maps values to y through heightFactor and times to x through widthFactor.
 * XML attributes can override density, the axis and label colours, the text size and drawDays.
 */
package com.ralbelix.myheart.intelligence.inner.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import app.intelligence.DatedPoint
import app.intelligence.Metric
import app.intelligence.ChartSeries as Series
import styles.Styleables
import util.DateUtils
import app.internal.utils.TextUtils2
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.max

class MiniGraphView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * These stay null until data carrying that series is set, and onDraw skips a series whose
     * paint is null. If later data lacks a series, the paint from the earlier set is kept.
     */
    private var paintPrimary: Paint? = null
    private var paintSecondary: Paint? = null

    /**
     * These are the extremes over both series' point values. They give the top and bottom of the
     * vertical scale.
     */
    private var minValue = 0f
    private var maxValue = 0f

    /**
     * Measured from the formatted maxValue by updateLabelSize. They reserve room for labels in
     * widthFactor and heightFactor.
     */
    private var labelHeight = 0
    private var labelWidth = 0

    /**
     * Keeps the axis and label stroke widths and the padding in step with density; padding is 4 ×
     * density, so a density of 2.5 gives 10 px.
     */
    var density = resources.displayMetrics.density
        set(value) {
            field = value
            paintAxis.strokeWidth = value
            paintAverageLabel.strokeWidth = value
            horizontalPadding = value * 4
        }

    private val paintAxis: Paint

    @JvmField var rangeDays = 0L

    var data: Metric? = null
        set(value) {
            field = value

            value?.primary?.apply series@{
                paintPrimary = Paint().apply {
                    color = this@series.color
                    isAntiAlias = true
                    strokeWidth = 2 * density
                    style = Paint.Style.STROKE
                    strokeJoin = Paint.Join.ROUND    // set the join to round you want
                    strokeCap = Paint.Cap.ROUND      // set the paint cap to round too
                    pathEffect = CornerPathEffect(density)
                }
            }

            value?.secondary?.apply series@{
                paintSecondary = Paint().apply {
                    color = this@series.color
                    isAntiAlias = true
                    strokeWidth = 2 * density
                    style = Paint.Style.STROKE
                    strokeJoin = Paint.Join.ROUND    // set the join to round you want
                    strokeCap = Paint.Cap.ROUND      // set the paint cap to round too
                    pathEffect = CornerPathEffect(density)
                }
            }


            // With no points in either series, minValue stays Float.MAX_VALUE and maxValue stays
            // 0. Primary points 60, 72 and 80 with a secondary point of 55 give 55 and 80.
            minValue = minOf(value?.primary?.minSeries(Float.MAX_VALUE) ?: Float.MAX_VALUE , value?.secondary?.minSeries(Float.MAX_VALUE) ?: Float.MAX_VALUE)
            maxValue = maxOf(value?.primary?.minSeries(0f, true) ?: 0f , value?.secondary?.minSeries(0f, true) ?: 0f)


            // Has to run after maxValue is set, because the label is measured from it.
            updateLabelSize(paintAxis)

            invalidate()
        }


    /**
     * For rangeDays 6 in DAYS, this is 7 days minus 1 ms, or 604,799,999 ms.
     */
    private val rangeMillis: Long
        get() = rangeUnit.toMillis(rangeDays + 1) - 1

    private var textSize: Float = 0f

    private var paintAverageLabel: Paint = Paint().apply {
        color = Color.LTGRAY
        isAntiAlias = true
        strokeWidth = density
        textSize = this@MiniGraphView.textSize
    }

    private var horizontalPadding: Float = 0f
        set(value) {
            field = value
        }

    var drawDays = false

    @JvmField var rangeUnit: TimeUnit = TimeUnit.DAYS

    private fun setPaintAverageLabel(paintAverageLabel: Paint) {
        this.paintAverageLabel = paintAverageLabel
        updateLabelSize(paintAverageLabel)


        invalidate()
    }

    /**
     * Extra bottom space taken by the day-of-month labels when they are drawn.
     */
    private val daysHeightCorrection: Int
        get() = if (drawDays) labelHeight else 0

    init {

        // Assigned here and not at its declaration, because the density setter refers to it.
        paintAxis = Paint().apply {
            color = Color.GRAY
            isAntiAlias = true
            textSize = this@MiniGraphView.textSize
        }

        textSize = 10 * density
        horizontalPadding = 4 * density


        rangeUnit = TimeUnit.DAYS


        if (attrs != null) {

            val typedArray = context.obtainStyledAttributes(attrs, Styleables.miniGraphView)

            // Goes through the density setter, so the stroke widths and padding follow the
            // attribute.
            density = typedArray.getFloat(2, density)

            paintAxis.color = typedArray.getColor(4, paintAxis.color)

            paintAverageLabel.color = typedArray.getColor(1, paintAverageLabel.color)
            setTextSize(typedArray.getDimension(0, textSize))
            drawDays = typedArray.getBoolean(3, drawDays)

            // NOTE: TypedArrays must be recycled!
            // They are shared and must be freed for others to access
            typedArray.recycle()

        }

    }

    /**
     * Returns the smallest point value, or the largest when max is true. The default is used when
     * points is null or empty. Any point that is not a DatedPoint throws ClassCastException.
     */
    private fun Series.minSeries(defaultValue: Float, max: Boolean = false) : Float {
        return this.points?.let {
            if(max){
                it.maxOfOrNull { point -> (point as DatedPoint).value.toFloat() }
            } else {
                it.minOfOrNull { point -> (point as DatedPoint).value.toFloat() }
            }
        } ?: defaultValue
    }

    /**
     * Pixels per millisecond: width 300, labelWidth 20 and padding 10 over 604,799,999 ms give
     * about 4.8e-7, roughly 41 px per day.
     */
    private val widthFactor: Float
        get() {
            return (width.toFloat() - labelWidth - horizontalPadding) / rangeMillis
        }

    private val heightFactor: Float
        get() {
            // Pixels per value unit. The range is floored at 1, so a flat series does not divide
            // by zero: height 100, labelHeight 10 and a range of 20 give 4.5.
            return (height.toFloat() - labelHeight - daysHeightCorrection) / max(1f,maxValue - minValue)
        }

    private fun setTextSize(textSize: Float) {
        this.textSize = textSize
        paintAxis.textSize = textSize
        paintAverageLabel.textSize = textSize
    }



    /**
     * maxValue sits at labelHeight / 2 and values fall below it: with max 80, factor 4.5 and
     * labelHeight 10, value 70 lands at y 50. The first point starts the path and the rest join
     * it, so an empty list draws nothing.
     */
    fun drawSeries(paint: Paint, canvas: Canvas, series: Series, startTime: Long){


        val path = Path()
        series.points.forEachIndexed { index, value ->
            val y = (maxValue - (value as DatedPoint).value.toFloat()) * heightFactor + labelHeight / 2f
            val x = (value.date.time - startTime) * widthFactor
            if (index == 0)
                path.moveTo(x, y)
            else
                path.lineTo(x, y)

        }

        canvas.drawPath(path, paint)
    }

    /**
     * If formatting returns null, the bounds stay empty and both label sizes become 0.
     */
    fun updateLabelSize(paint: Paint) {
        val boundText = Rect()
        val cbt = TextUtils2.formatFixedDecimals(maxValue, 1)
        if (cbt != null) {
            paint.getTextBounds(cbt, 0, cbt.length, boundText)
        }
        labelWidth = boundText.width()
        labelHeight = boundText.height()
    }

    override fun onDraw(canvas: Canvas) {
        if (data != null) {
            val paint = paintAxis
            val maximum = TextUtils2.formatFixedDecimals(maxValue, 1)
            val maxTextWidth = paint.measureText(maximum)
            // The maximum is right-aligned with its baseline at labelHeight, and the top line
            // stops short of it by the padding.
            canvas.drawText(maximum, width - maxTextWidth, labelHeight.toFloat(), paint)
            canvas.drawLine(
                0f,
                labelHeight / 2f,
                width - maxTextWidth - horizontalPadding,
                labelHeight / 2f,
                paint
            )

            val minimum = TextUtils2.formatFixedDecimals(minValue, 1)
            val minTextWidth = paint.measureText(minimum)

            // draw columns

            val days = TimeUnit.MILLISECONDS.toDays(rangeMillis)

            val viewWidth = width - labelWidth - horizontalPadding
            // Starts days + 1 days back and is advanced one day per tick, so each label names the
            // day its tick stands for.
            val calendar = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_YEAR,-days.toInt() - 1 )
            }
            // The loop covers days + 1 ticks. When days is 0, legendX is NaN, the test below
            // fails, and no tick is drawn.
            for (day in 0..days) {
                val legendX = viewWidth / days * day
                if(legendX <= viewWidth) {
                    canvas.drawLine(
                        legendX,
                        height - labelHeight / 2f - daysHeightCorrection,
                        legendX,
                        height - daysHeightCorrection.toFloat(),
                        paint
                    )

                    if(drawDays){
                        val dateText = TextUtils2.formatFixedDecimals(calendar.get(Calendar.DATE), 0)

                        val textWidth = paint.measureText(dateText)
                        val xPos = legendX - (textWidth.toFloat() / 2)
                        // Only labels that fit entirely between 0 and viewWidth are drawn.
                        if (xPos in 0F..viewWidth) {
                            canvas.drawText(
                                dateText,
                                xPos,
                                height.toFloat(),
                                paint
                            )
                        }
                    }

                }
                calendar.add(Calendar.DAY_OF_YEAR, 1)

            }

            canvas.drawText(
                minimum,
                width - minTextWidth,
                height - daysHeightCorrection.toFloat(),
                paint
            )
            canvas.drawLine(
                0f,
                height - labelHeight / 2f - daysHeightCorrection,
                viewWidth,
                height - labelHeight / 2f - daysHeightCorrection,
                paint
            )

            // average
            val paintLabel = paintAverageLabel
            // y uses the same mapping as drawSeries. The average text is drawn only when y lies
            // between labelHeight and height − labelHeight, but the line is always drawn.
            data?.let {
                val average = it.average
                val sbt = TextUtils2.formatFixedDecimals(average, 1)
                val averageTextWidth = paintLabel.measureText(sbt)
                var averageHeight = labelHeight / 2f

                val y = (maxValue - average) * heightFactor + averageHeight
                if(y >= labelHeight && y <= height - labelHeight){
                    canvas.drawText(sbt, width - averageTextWidth, averageHeight + y, paintLabel)
                }
                canvas.drawLine(
                    0f,
                    y,
                    width - averageTextWidth - horizontalPadding,
                    y,
                    paintLabel
                )
            }

            // Its origin lies two ranges back, so points from the period one range before the
            // primary's are laid across the same width and the two series overlap.
            data?.secondary?.apply series@{
                paintSecondary?.apply {
                    drawSeries(this, canvas, this@series, DateUtils.getEndOfDate(DateUtils.previousDay(Date())).time - 2*rangeMillis)
                }
            }

            // x 0 is one range before the reference time from DateUtils, so a point at that
            // reference time lands at rangeMillis × widthFactor, the full plotting width.
            data?.primary?.apply series@{
                paintPrimary?.apply {
                    drawSeries(this, canvas, this@series, DateUtils.getEndOfDate(DateUtils.previousDay(Date())).time - rangeMillis)
                }
            }
        }
    }
}
