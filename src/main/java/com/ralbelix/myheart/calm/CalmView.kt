/*
 * Draws eight stacked heart shapes about the view's center, each made of a square and two circles
 * and rotated by -45 degrees. An infinite, reversing ValueAnimator is created each time the view
 * is attached and cancelled when it is detached. Its beat and update listeners are given this
 * view, and on every draw onDraw reads scale, rotating and the animator's fraction.
 */
package com.ralbelix.myheart.calm

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorInt
import animation.ScaleUpdater
import com.ralbelix.myheart.R
import kotlin.math.max
import kotlin.math.min
import app.calm.CalmBeatListener
import listeners.CalmViewListener

class CalmView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    var scale: Float = 1.0f
    /**
     * Fraction of the current animation pass, or 0 when no animator exists.
     */
    val progress: Float
        get() = animator?.animatedFraction ?: 0f
    val center: PointF
        get() = PointF(width.toFloat() / 2, height.toFloat() / 2)
    /**
     * A quarter of the shorter side, e.g. a 400x800 view gives 100, used as the square's side and
     * the circles' diameter.
     */
    val size: Float
        get() = min(width, height).toFloat() / 4f
    /**
     * Layers fade as scale grows but never below 0.1 opacity; at scale 1.2 alpha is about 0.83, so
     * 212 of 255.
     */
    val animationAlpha: Float
        get() = max(.1f, 1 / scale)
    val density: Float = context.resources.displayMetrics.density
    val paint: Paint = Paint().apply {
        color = Color.CYAN
        style = Paint.Style.FILL_AND_STROKE
        isAntiAlias = true
    }
    val count = 8
    var beat: Int = 1
    @ColorInt
    private var color = Color.CYAN
    @JvmField var rotating: Boolean = false
    @JvmField var animator: ValueAnimator? = null
    var listener: CalmViewListener? = null

    init {
        if (attrs != null) {
            // Reads the first attribute of the CalmView styleable, keeping cyan when it is not
            // set.
            val a = context.obtainStyledAttributes(attrs, R.styleable.CalmView)
            color = a.getColor(0, Color.CYAN)
            a.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        rotating = false
        scale = 1.0f

        // A new animator is built on each attach, after rotating and scale are reset; detaching
        // cancels the old one.
        animator = ValueAnimator.ofFloat(1f, 1.2f)!!.apply {
            addListener(CalmBeatListener(this@CalmView))
            addUpdateListener(ScaleUpdater(1, this@CalmView))
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 2000
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.apply {
            var i = count
            while (i > 0) {
                val matrix = Matrix().apply {
                    setScale(scale, scale, center.x, center.y)
                    if (rotating) {
                        // The layers fan out by index: at progress 0.5, layer 8 turns 135 degrees
                        // and layer 1 turns -22.5 degrees.
                        postRotate(progress * i * 360f / count + -45f, center.x, center.y)
                    } else {
                        postRotate(-45f, center.x, center.y)
                    }
                }

                // Saving before concat lets restoreToCount in finally undo the matrix even if
                // drawing throws.
                val layer = save()

                concat(matrix)

                try {
                    paint.apply {
                        // Per-layer offset applied to each channel: layer 1 gives -25 and layer 8
                        // gives -204, so the layers drawn first (high index) are darker. Each
                        // channel is then clamped to 1..255.
                        val brighter = (-i * 0.1f * 255).toInt()
                        color = Color.argb(
                            (255 * animationAlpha).toInt(),
                            min(255, max(1, Color.red(this@CalmView.color) + brighter)),
                            min(255, max(1, Color.green(this@CalmView.color) + brighter)),
                            min(255, max(1, Color.blue(this@CalmView.color) + brighter))
                        )
                    }
                    val rect = RectF(
                        center.x - size / 2f,
                        center.y - size / 2f,
                        center.x + size / 2f,
                        center.y + size / 2f
                    )
                    drawRect(rect, paint)
                    save()
                    // Clipping out the square keeps the circles from painting over it again, which
                    // with a translucent paint would show darker overlaps; the inner save/restore
                    // removes the clip before the next layer.
                    clipOutRect(rect)
                    drawCircle(center.x, center.y - size / 2f, size / 2f, paint)
                    drawCircle(center.x + size / 2f, center.y, size / 2f, paint)
                    restore()
                } finally {
                    restoreToCount(layer)
                }

                i--
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
