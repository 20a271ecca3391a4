/*
 * A wheel-style number picker built on a RecyclerView with a CenterLayoutManager and a
 * LinearSnapHelper. The selected row is whichever row spans the vertical midpoint of this view.
 * `value` changes only through setCurrentValue, which notifies onValueChangedListener when the
 * value really changes. setValue and restored state then queue a ScrollEvent on an EventThread,
 * which is started on attach and stopped on detach. Layout passes recolour rows: the middle row
 * gets the active colour, and if it shows another number a scroll back is requested. The companion
 * exposes private members as static functions for Java callers, and `edited` freezes scrolling
 * while a number is typed.
 */
package mobi.obsario.view.picker

import app.backup2.ListAdapter
import numberpicker.internal.DragEvent
import numberpicker.internal.EventThread
import numberpicker.internal.NumberPickerListener
import numberpicker.internal.EditorHolder
import numberpicker.internal.PickerCallback
import numberpicker.internal.PickerScrollListener
import numberpicker.internal.PositionScrollListener
import numberpicker.internal.ScrollEvent
import numberpicker.internal.ViewAttributes
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.ralbelix.myheart.R

class NumberPickerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Written only through setCurrentValue, so every change goes past the listener check.
     */
    var value: Int = 0
        private set
    @JvmField var recyclerView: RecyclerView
    /**
     * measureTextSize divides the view height by this count to get the height each row's text must
     * fit.
     */
    private val visibleItemCount = 3
    @JvmField val layoutManager: CenterLayoutManager
    @JvmField val snapHelper = LinearSnapHelper()
    @JvmField val scrollListener: PickerScrollListener = PickerScrollListener(0, this)
    /**
     * Kept as a var because a Thread can be started only once; onAttachedToWindow swaps in a fresh
     * one when needed.
     */
    @JvmField var scrollHandler: EventThread = EventThread(this)
    @JvmField val adapter: ListAdapter
    @JvmField val pickerStyle: ViewAttributes

    private val max: Int
        get() = pickerStyle.maxValue

    private val min: Int
        get() = pickerStyle.minValue

    /**
     * The number of adapter items, 0 while the adapter is empty; centerOnValue uses it as the
     * length of one cycle of values.
     */
    private val range: Int
        get() = adapter?.items?.size ?: 0

    var edited: Boolean = false
        set(value) {
            field = value
            if (!field)
                middleViewHolder?.showValueView()
        }
    var onNumberInputCallback: PickerCallback? = null

    var lastTextSize = 0F

    /** Called with the picker, the old value and the new value. */
    var onValueChangedListener: ((NumberPickerView, Int, Int) -> Unit)? = null

    /**
     * Null when no row spans the midpoint; the cast assumes every row holder is an EditorHolder.
     */
    private val middleViewHolder: EditorHolder?
        get() =
            middleView?.let { recyclerView.getChildViewHolder(it) as EditorHolder }


    private fun setCurrentValue(newValue: Int) {
        // Assigning the current value again is a no-op, so the listener fires only on a real
        // change, with the old value first.
        if (value != newValue) {
            val oldValue = value
            value = newValue
            onValueChangedListener?.invoke(this, oldValue, newValue)
        }
    }

    /**
     * For height 300 the midpoint is 150, so a row with top 100 and bottom 200 matches; both
     * bounds are inclusive, so where one row ends and the next begins at 150, the earlier child
     * wins.
     */
    private val middleView: View?
        get() =
            if (recyclerView.childCount == 0) null
            else {
                val viewMiddle = height / 2

                (0 until recyclerView.childCount).map {
                    recyclerView.getChildAt(it)
                }.firstOrNull {
                    val top = it.top
                    val bottom = it.bottom
                    top <= viewMiddle && viewMiddle <= bottom
                }
            }

    /**
     * Switches the middle row to its edit text; does nothing when no row spans the midpoint.
     */
    fun refreshMiddleView() {
        middleView?.let { view ->
            (recyclerView.getChildViewHolder(view) as EditorHolder)
                .showEditText()
        }
    }

    /**
     * Marks the middle row as editing, recolours every row, and adopts the middle row's number as
     * the current value. Unlike onLayout, which scrolls back, this is how a scroll changes the
     * value.
     */
    private fun updateTextColors() {
        val childCount = recyclerView.childCount
        if (childCount > 0) {
            val viewMiddle = height / 2
            for (i in 0 until childCount) {
                val child = recyclerView.getChildAt(i)
                val childViewHolder = recyclerView.getChildViewHolder(child) as EditorHolder
                val pos = childViewHolder.itemView
                val top = pos.top
                val bottom = pos.bottom
                val isMiddle = top <= viewMiddle && viewMiddle <= bottom
                childViewHolder.editing = isMiddle
                val tmpStyle = childViewHolder.attributes
                val valueView = childViewHolder.valueView
                if (isMiddle) {
                    valueView.setTextColor(tmpStyle.activeColor)
                } else {
                    valueView.setTextColor(tmpStyle.defaultColor)
                }

                if (isMiddle) {
                    if (childViewHolder.currentValue != value)
                        setCurrentValue(childViewHolder.currentValue)
                }
            }
        }
    }

    fun requestScrollUpdate() {
        // Queues the event on scrollHandler instead of scrolling on the calling thread.
        scrollHandler.postEvent(ScrollEvent())
    }

    /**
     * The value and the listener change at once, before the list has moved, and newValue is not
     * checked against min or max.
     */
    fun setValue(newValue: Int) {
        setCurrentValue(newValue)
        requestScrollUpdate()
    }

    private fun applyMiddleValue(value: Int) {
        setCurrentValue(value)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only a never-started thread is in state NEW; after a detach and reattach the old thread
        // has already been started, and calling start on it again would throw
        // IllegalThreadStateException.
        if (scrollHandler.state != Thread.State.NEW)
            scrollHandler = EventThread(this)
        scrollHandler.start()
        scrollHandler.postEvent(DragEvent())
    }

    override fun onDetachedFromWindow() {
        // Quits the thread's looper if it has one, and clears its handler.
        scrollHandler.looper?.quit()
        scrollHandler.handler = null
        super.onDetachedFromWindow()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While disabled, every touch is intercepted here, so the list never receives it.
        return if (isEnabled) {
            super.onInterceptTouchEvent(ev)
        } else true
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // New bounds get a DragEvent; an unchanged layout only recolours rows and checks that the
        // middle row still shows `value`.
        if (changed)
            scrollHandler.postEvent(DragEvent())
        else {
            val childCount = recyclerView.childCount
            if (childCount > 0) {
                val viewMiddle = height / 2
                for (i in 0 until childCount) {
                    val child = recyclerView.getChildAt(i)
                    val childViewHolder = recyclerView.getChildViewHolder(child) as EditorHolder
                    val pos = childViewHolder.itemView
                    val childTop = pos.top
                    val childBottom = pos.bottom
                    val isMiddle = childTop <= viewMiddle && viewMiddle <= childBottom
                    childViewHolder.editing = isMiddle
                    val tmpStyle = childViewHolder.attributes
                    val valueView = childViewHolder.valueView
                    if (isMiddle) {
                        valueView.setTextColor(tmpStyle.activeColor)
                    } else {
                        valueView.setTextColor(tmpStyle.defaultColor)
                    }

                    // another number ended up in the middle, scroll back to the current value
                    if (isMiddle && childViewHolder.currentValue != value)
                        requestScrollUpdate()
                }
            }
        }
    }

    override fun onRestoreInstanceState(recycler: Parcelable?) {
        // The parameter is the Bundle built by onSaveInstanceState; any other Parcelable fails the
        // cast. The value is restored before the superclass state.
        if ((recycler as Bundle).containsKey("current_value")) {
            setCurrentValue(recycler.getInt("current_value"))
            requestScrollUpdate()
        }
        super.onRestoreInstanceState(recycler.getParcelable("view_state"))
    }

    override fun onSaveInstanceState(): Parcelable {
        val b = Bundle()
        // The superclass state is wrapped under "view_state" and the value under "current_value",
        // the same keys onRestoreInstanceState reads.
        b.putParcelable("view_state", super.onSaveInstanceState())

        b.putInt("current_value", value)

        return b
    }

    fun setActiveNumberColor(activeNumberColor: Int) {
        pickerStyle.activeColor = activeNumberColor
        if (recyclerView.childCount != 0)
            (0 until recyclerView.childCount).forEach { i ->
                val child = recyclerView.getChildAt(i)
                val childViewHolder = recyclerView.getChildViewHolder(child) as EditorHolder
                // Reuses each row's editing flag from the last recolour pass instead of measuring
                // the midpoint again.
                val isMiddle = childViewHolder.editing
                val tmpStyle = childViewHolder.attributes
                val valueView = childViewHolder.valueView
                if (isMiddle) {
                    valueView.setTextColor(tmpStyle.activeColor)
                } else {
                    valueView.setTextColor(tmpStyle.defaultColor)
                }
            }
    }

    fun setPosition(position: Int) {
        val childHeight = recyclerView.getChildAt(0)?.height ?: 0
        // For height 300 and row height 100 the offset is 150 - 50 = 100, so the row spans 100 to
        // 200 around the midpoint. With no rows yet, the offset is the full half height.
        val midOffset = height / 2 - childHeight / 2
        layoutManager.scrollToPositionWithOffset(position, midOffset)
    }


    companion object {
        @JvmStatic
        fun readMax(picker: NumberPickerView): Int = picker.max
        @JvmStatic
        fun readMin(picker: NumberPickerView): Int = picker.min

        @JvmStatic
        fun readMiddleViewHolder(picker: NumberPickerView): EditorHolder? = picker.middleViewHolder

        @JvmStatic
        fun centerOnValue(picker: NumberPickerView) {
            // With no items there is nothing to centre on, so the call does nothing.
            if (picker.range != 0) {
                // Stops any fling first so it cannot carry the list past the new position.
                picker.recyclerView.stopScroll()
                val index = (picker.adapter?.itemCount ?: 0) / 2
                // Starts from the middle of the adapter, drops back to the start of a cycle and
                // adds the value's offset from min. With itemCount 1000, range 100, min 0 and
                // value 42, that gives index 500 and position 500 - 0 + 42 = 542.
                val newPosition = index - index % picker.range + picker.value - picker.min
                // With no rows laid out yet, the jump waits for the next global layout through
                // PositionScrollListener; otherwise it happens now.
                if (picker.recyclerView.childCount == 0) {
                    picker.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(PositionScrollListener(newPosition, picker))
                } else
                    picker.setPosition(newPosition)
            }
        }

        @JvmStatic
        fun updateTextColors(picker: NumberPickerView) = picker.updateTextColors()

        @JvmStatic
        fun applyMiddleValue(value: Int, picker: NumberPickerView) = picker.applyMiddleValue(value)
        @JvmStatic
        fun measureTextSize(picker: NumberPickerView): Float {
            // A throwaway row is inflated only to borrow a TextView paint for measuring.
            val textView = LayoutInflater.from(picker.context).inflate(
                R.layout.item_picker, picker.recyclerView, false
            ).findViewById<TextView>(R.id.currentValue)!!
            val controlSize = Point(
                picker.width - picker.paddingLeft - picker.paddingRight
                , picker.height / picker.visibleItemCount)
            var defaultTextSize = textView.paint.textSize
            var textSize = defaultTextSize
            val style = picker.pickerStyle
            // The size from the style overrides the layout's own size and becomes the starting
            // point for both loops.
            if (defaultTextSize != style.textSize.toFloat()) {
                defaultTextSize = style.textSize.toFloat()
                textView.paint.textSize = defaultTextSize
                textSize = defaultTextSize
            }

            var textWidth = textView.paint.measureText(picker.max.toString())
            // Shrinks in 2px steps until the widest value (max) fits the width, down to 2px at least
            // (a control not laid out yet, width 0, never fits).
            while (textSize > 2F && textWidth > controlSize.x) {
                textSize -= 2F
                textView.paint.textSize = textSize
                textWidth = textView.paint.measureText(picker.max.toString())
            }
            // Reset so the height loop starts again from the full size, independent of how far the
            // width loop shrank.
            textView.paint.textSize = defaultTextSize

            val fontBounds = textView.paint.fontMetricsInt
            var textHeight = fontBounds.run { bottom - top + leading }
            var heightTextSize = defaultTextSize

            // Shrinks in 2px steps until one line, bottom minus top plus leading, fits a third of
            // the view height.
            while (heightTextSize > 2F && textHeight > controlSize.y) {
                heightTextSize -= 2F
                textView.paint.textSize = heightTextSize
                textHeight = textView.paint.fontMetricsInt.run { bottom - top + leading }
            }

            // Returns the smaller of the two shrunk sizes, so the text fits both width and height.
            return if (heightTextSize != defaultTextSize || textSize != defaultTextSize) {
                Math.min(textSize, heightTextSize)
            } else defaultTextSize
        }
    }

    init {
        recyclerView = RecyclerView(context, null)
        layoutManager = CenterLayoutManager(
            context, { !edited }, { post { adapter.notifyDataSetChanged() } }
        )
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.NumberPickerView, 0, 0)
        val initialValue: Int
        // Defaults when attributes are absent: black normal colour, blue active colour, range 0 to
        // 99, initial value 50, text size 50px.
        try {
            val defaultColor = typedArray.getColor(2, Color.BLACK)
            val activeColor = typedArray.getColor(1, Color.BLUE)
            val minValue = typedArray.getInteger(5, 0)
            val maxValue = typedArray.getInteger(4, 99)
            initialValue = typedArray.getInteger(3, 50)
            val textSize = typedArray.getDimensionPixelSize(0, 50)
            pickerStyle = ViewAttributes(defaultColor, activeColor, minValue, maxValue, initialValue, textSize)
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            typedArray.recycle()
        }
        // The listener is still null during init, so this only stores the value.
        setCurrentValue(initialValue)
        recyclerView.itemAnimator = null
        recyclerView.isFocusableInTouchMode = true

        // The adapter starts empty, so range is 0 and centerOnValue does nothing until items are
        // supplied.
        adapter = ListAdapter(emptyList(), NumberPickerListener(this))
        adapter.setHasStableIds(false)
        recyclerView.visibility = INVISIBLE
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // The snap helper moves the row nearest the centre to the centre when a fling ends, which
        // keeps one row across the midpoint.
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
        addView(recyclerView)

        setCurrentValue(initialValue)
    }
}
