/*
 * Draws a blood pressure chart in which each reading becomes a rounded vertical bar from its
 * diastolic to its systolic value, placed by date across a window of days. Assigning data sets the
 * value range and label sizes; onDraw and the scale factors at the bottom of the class read them.
 * Styled attributes set density, text size, axis color and whether day numbers appear under the
 * ticks.
 */
package com.ralbelix.myheart.intelligence.inner.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.ralbelix.myheart.R
import app.intelligence.BloodPressurePoint
import styles.Styleables
import util.DateUtils
import utils.toStringFix
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class PillsView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var density = context.resources.displayMetrics.density
    private var textSize = 10 * density

    private val axisPaint = Paint().apply {
        isAntiAlias = true
        setColor(Color.GRAY)
        strokeWidth = density
        textSize = this@PillsView.textSize
    }

    private val barPaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = 2*density
        style = Paint.Style.FILL
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        pathEffect = CornerPathEffect(density)
    }

    @JvmField var rangeUnit: TimeUnit = TimeUnit.DAYS
    @JvmField var rangeDays: Long = 0

    var labelWidth: Int = 0
    var labelHeight: Int = 0
    var dataMin: Int = 0
    var dataMax: Int = 0
    var margin = 4*density

    var drawDays = false

    var data: List<BloodPressurePoint> = emptyList()
        set(value) {
            field = value
            // An empty list keeps the previous min, max and label sizes and only requests a
            // redraw.
            if(value.isEmpty()) {
                invalidate(); return
            }
            // Both series share one vertical scale, from the lowest value of either series to the
            // highest.
            dataMin = minOf(value.minOf { it.systolic }, value.minOf { it.diastolic })
            dataMax = maxOf(value.maxOf { it.systolic }, value.maxOf { it.diastolic })
            val bounds = Rect()
            // labelHeight drives every vertical offset in onDraw, and labelWidth narrows the room
            // used to place bars.
            dataMax.toStringFix(1)?.let { axisPaint.getTextBounds(it, 0, it.length, bounds) }
            labelWidth = bounds.width()
            labelHeight = bounds.height()
            invalidate()
        }

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, Styleables.pillsView)
            // Density must be applied first, because setDensity resets the text size to 10*density
            // and the text size attribute then overrides it.
            setDensity(array.getFloat(1, density))
            axisPaint.color = array.getColor(3, axisPaint.color)
            setTextSize(array.getDimension(0, textSize))
            drawDays = array.getBoolean(2, drawDays)
            array.recycle()
        }
    }

    private fun setDensity(density: Float) {
        this.density = density
        axisPaint.strokeWidth = density
        barPaint.strokeWidth = 2*density
        setTextSize(10*density)
        margin = 4*density
    }

    private fun setTextSize(textSize: Float) {
        this.textSize = textSize
        axisPaint.textSize = textSize
    }

    override fun onDraw(canvas: Canvas) {
        val d = data
        val upLabelLength = dataMax.toStringFix(0)
        val upLabelPixelLength = axisPaint.measureText(upLabelLength)
        canvas.drawText(context.getString(R.string.heart_blood_pressure), 0f, labelHeight.toFloat(), axisPaint)
        // The baseline at 1.5 label heights is also the y of dataMax in the bar layout.
        canvas.drawText(upLabelLength, width-upLabelPixelLength, 1.5f*labelHeight, axisPaint)
        canvas.drawLine(0f, labelHeight+abs(axisPaint.descent()), width-upLabelPixelLength-margin, labelHeight+abs(axisPaint.descent()), axisPaint)

        val bottomLabelLength = dataMin.toStringFix(0)
        val bottomLabelPixelLength = axisPaint.measureText(bottomLabelLength)
        val dateLabel = context.getString(R.string.date)
        val dayLabelDescent = axisPaint.measureText(dateLabel)
        canvas.drawText(dateLabel, 0f, height.toFloat(), axisPaint)

        // With DAYS and rangeDays 6, rangeMillis is 7 days minus 1 ms, so range is 6 and the loop
        // draws 7 ticks.
        val range = TimeUnit.MILLISECONDS.toDays(rangeMillis)
        val width = this.width - bottomLabelPixelLength - margin
        val calendar = Calendar.getInstance().apply {
            // The calendar starts range+1 days back, so with range 6 the ticks are labelled from
            // seven days ago through yesterday.
            add(Calendar.DAY_OF_YEAR, -range.toInt()-1)
        }
        for(i in 0..range) {
            // This local width excludes the bottom label and margin; with width 600 and range 6
            // the ticks fall 100 px apart.
            val step = width/range*i
            if(step <= width) {
                canvas.drawLine(step, this.height-labelHeight-margin, step, this.height.toFloat()-labelHeight, axisPaint)

                val dayLabel = calendar.get(Calendar.DATE).toStringFix(0)
                val dayLabelWidth = axisPaint.measureText(dayLabel)
                // A day number is shown only if it is clear of the "date" caption on the left and
                // of the bottom value label on the right.
                if(drawDays && step>dayLabelDescent && step<this.width-bottomLabelPixelLength-(dayLabelWidth/2)) {
                    val dayLabelX = step-(dayLabelWidth/2)
                    if (dayLabelX in 0f..width)
                        canvas.drawText(dayLabel, dayLabelX, this.height.toFloat(), axisPaint)
                }
            }
            // The calendar advances on every pass, even when a tick is skipped, so day i always
            // matches tick i.
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }

        canvas.drawText(bottomLabelLength, this.width-bottomLabelPixelLength, this.height.toFloat()-labelHeight/2, axisPaint)
        canvas.drawLine(0f, this.height.toFloat()-labelHeight, width, height.toFloat()-labelHeight, axisPaint)

        val rangeEnd = DateUtils.endOfDay(DateUtils.previousDay(Date())).time
        val rangeStart = rangeEnd - rangeMillis
        // The width is a quarter of a day's share, with a floor of 2*density. For example, 972 px
        // over range 6 gives 972/24 = 40.5 px.
        val barWidth = maxOf((this.width - labelWidth - margin)/(4*range), 2*density)
        for(l in d) {
            // x is the time offset from rangeStart scaled by widthFactor.
            val start = (l.date.time-rangeStart)*widthFactor
            // Top is systolic and bottom is diastolic. With height 300, labelHeight 20, min 60 and
            // max 160, heightFactor is 2.4, so 120/80 spans y 126 to 222.
            canvas.drawRoundRect(
                RectF(start-barWidth/2, (dataMax-l.systolic)*heightFactor+1.5f*labelHeight, start+barWidth/2, (dataMax-l.diastolic)*heightFactor+1.5f*labelHeight),
                barWidth/2, barWidth/2, barPaint.apply {
                    // One shared paint is recolored per bar with the reading's colorStart.
                    color = l.colorStart
                })
        }

    }

    /**
     * Three label heights are kept free: 1.5 above the scale and the rest below it for the axis
     * and day labels.
     */
    private val heightFactor get() = (height.toFloat() - labelHeight*3)/(dataMax - dataMin)
    private val rangeMillis get() = rangeUnit.toMillis(rangeDays+1)-1
    private val widthFactor get() = (width.toFloat() - labelWidth - margin)/rangeMillis
}
