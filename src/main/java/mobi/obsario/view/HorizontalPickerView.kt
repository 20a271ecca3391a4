/*
 * Three children are stacked: NumbersView filling the layout, a 48 dp frame in its centre and the
 * unit text at the end. The scale's position lives in NumbersView.numberOffset, in pixels, one
 * spacing per number; layoutNumbers turns that offset into an index, and the value is always
 * minValue plus index times step. A release with no fling running calls snap, and listeners hear
 * of a change only through the dispatcher, which layoutNumbers calls when the index moves.
 */
package mobi.obsario.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.dynamicanimation.animation.FlingAnimation
import app.ui.animation.PickerAnimationListener
import com.ralbelix.myheart.R
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A horizontal scale of numbers from min to max in steps: the number in the middle frame is the
 * value. Dragging or flinging the scale changes it; the scale then snaps to the nearest number and
 * every listener in [listeners] is told the new value (with a short vibration).
 */
class HorizontalPickerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    @JvmField
    val listeners = mutableListOf<OnNumberChangedListener>()

    var vibrationEnabled = true

    @JvmField
    val vibrator: Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    /**
     * Read once in init from hpv_min, hpv_max and hpv_step, defaulting to 0, 300 and 1, and fixed
     * afterwards.
     */
    private val minValue: Float
    private val maxValue: Float
    private val step: Float
    private val numbersView: NumbersView
    private val activeFrame: View
    private val unitView: TextView
    private val dispatcher = VibratingNumberListener(this)

    /**
     * Follows the index, which only showValue and layoutNumbers change.
     */
    val value: Float
        get() = numbersView.currentValue

    /** Shows [value] in the middle frame without telling the listeners. */
    fun setValue(value: Float) {
        numbersView.showValue(value)
    }

    fun setUnit(unit: String) {
        unitView.text = unit
    }

    /** The view that draws the numbers; the middle one is the picked value. */
    inner class NumbersView(context: Context) : View(context) {
        @JvmField var flingTracker: FlingAnimation? = null
        @JvmField var snapAnimator: ValueAnimator? = null
        @JvmField var flingRight = false
        @JvmField var minFlingVelocity = 50f * resources.displayMetrics.density
        @JvmField var flingFriction = 1f
        /** How far the scale is moved from the first number in the middle; 0 or less. */
        @JvmField var numberOffset = 0f
        var flinging = false

        val numberTextSize = 18f * resources.displayMetrics.scaledDensity
        /**
         * Distance in pixels between neighbouring numbers' centres: 56 dp.
         */
        private val spacing = 56f * resources.displayMetrics.density
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.LEFT }
        private val gestures = GestureDetector(context, NumbersGestureListener(this))
        private val scaleOf = NumbersViewScaleFunction(this)
        private val widthOf = NumbersViewWidthFunction(this)
        private var index = 0

        /**
         * Numbers on the scale, both ends included, e.g. min 0, max 10 and step 0.5 give 21;
         * rounding rather than truncating keeps a quotient like 29.999 from losing a number.
         */
        private val count: Int
            get() = ((maxValue - minValue) / step).roundToInt() + 1

        val currentValue: Float
            get() = minValue + index * step

        /**
         * Leaves the shared paint at this text size; specification and onDraw set their own before
         * use.
         */
        fun measureNumberWidth(value: Float, textSize: Float): Float {
            paint.textSize = textSize
            return measure(value).width.toFloat()
        }

        private fun measure(value: Float): NumberDimensions {
            val text = format(value)
            val bounds = Rect()
            paint.getTextBounds(text, 0, text.length, bounds)
            return NumberDimensions(paint.measureText(text).toInt(), bounds)
        }

        /**
         * Whole numbers when step is 1 or more, else one decimal in the default locale, so some
         * devices show a comma.
         */
        private fun format(value: Float): String =
            if (step >= 1f) value.roundToInt().toString() else String.format("%.1f", value)

        fun showValue(value: Float) {
            // Stops any running snap or fling first, so a later frame of theirs does not overwrite
            // the offset set below.
            snapAnimator?.cancel()
            flingTracker?.cancel()
            // Out-of-range values are clamped: with the defaults, 500 shows 300 and -5 shows 0.
            index = ((value - minValue) / step).roundToInt().coerceIn(0, count - 1)
            numberOffset = -index * spacing
            invalidate()
        }

        /** Keeps the offset on the scale, takes the number now in the middle and redraws. */
        fun layoutNumbers() {
            // The offset stays between -(count - 1) * spacing and 0; the middle index rounds half
            // up, e.g. offset -140 with spacing 56 px gives 2.5, so index 3.
            numberOffset = numberOffset.coerceIn(-(count - 1) * spacing, 0f)
            val middle = (-numberOffset / spacing).roundToInt().coerceIn(0, count - 1)
            if (middle != index) {
                index = middle
                dispatcher.onNumberChanged(currentValue)
            }
            invalidate()
        }

        fun snap() {
            // E.g. spacing 56 px, index 3 and offset -150: target -168, animated distance 18 over
            // 150 ms.
            val target = -index * spacing
            // The picker's scroll listener moves the scale by each frame's change until it reaches the target.
            val animator = ValueAnimator.ofFloat(0f, numberOffset - target)
            animator.addUpdateListener(PickerAnimationListener(Ref.ObjectRef<Float?>(), 0, this))
            animator.duration = 150L
            snapAnimator = animator
            animator.start()
        }

        private fun specification(i: Int): NumberSpecification {
            val value = minValue + i * step
            // Number i's centre; index i sits in the middle exactly when numberOffset is -i *
            // spacing.
            val x = width / 2f + i * spacing + numberOffset
            val distance = abs(x - width / 2f)
            // Size and alpha are both derived from this distance through the two function objects.
            val textSize = numberTextSize * (scaleOf.invoke(distance) as Float)
            paint.textSize = textSize
            val textWidth = paint.measureText(format(value))
            val alpha = widthOf.invoke(distance) as Float
            // Both x positions are the text's left edge, half its width left of the centre, since
            // the paint aligns left.
            return NumberSpecification(value, PointF(x - textWidth / 2f, height / 2f), x - textWidth / 2f,
                    textWidth, textSize, alpha)
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            for (i in 0 until count) {
                val x = width / 2f + i * spacing + numberOffset
                // Numbers more than one spacing beyond either edge cannot be seen, so only those
                // near the view are measured and drawn.
                if (x < -spacing || x > width + spacing) continue
                val spec = specification(i)
                paint.textSize = spec.textSize
                paint.color = currentTextColor
                paint.alpha = (255 * spec.alpha).toInt()
                // Subtracting half of ascent plus descent centres the glyphs on the middle line,
                // ascent being negative.
                canvas.drawText(format(spec.value), spec.textPositionX, spec.position.y - (paint.ascent() + paint.descent()) / 2f, paint)
            }
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (!isEnabled) return false
            val handled = gestures.onTouchEvent(event)
            // A release that started a fling leaves the scale to the fling instead of snapping at
            // once.
            if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) && flingTracker?.isRunning != true) {
                snap()
            }
            return handled || super.onTouchEvent(event)
        }
    }

    private val currentTextColor: Int
        get() = unitView.currentTextColor

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.HorizontalPickerView, 0, 0)
        try {
            minValue = typedArray.getFloat(R.styleable.HorizontalPickerView_hpv_min, 0f)
            maxValue = typedArray.getFloat(R.styleable.HorizontalPickerView_hpv_max, 300f)
            step = typedArray.getFloat(R.styleable.HorizontalPickerView_hpv_step, 1f)
        } finally {
            typedArray.recycle()
        }
        numbersView = NumbersView(context)
        activeFrame = View(context)
        activeFrame.setBackgroundResource(R.drawable.picker_active_frame)
        unitView = TextView(context)
        // Added first, so the frame and unit are drawn over the numbers.
        addView(numbersView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val frameSize = (48 * resources.displayMetrics.density).toInt()
        addView(activeFrame, LayoutParams(frameSize, frameSize, Gravity.CENTER))
        addView(unitView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    companion object {
        @JvmStatic
        fun activeFrameOf(view: HorizontalPickerView): View = view.activeFrame
    }
}
