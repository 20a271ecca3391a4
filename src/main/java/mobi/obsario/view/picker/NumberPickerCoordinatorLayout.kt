/*
 * Collects every NumberPickerView among its descendants as they are added, and becomes their
 * PickerCallback, so it can coordinate edit mode and the soft keyboard across them. Only addView
 * triggers the search, which walks the subtree of the added child at that moment. A picker
 * inserted later into an already-added nested group is therefore not registered. Commit, cancel,
 * start and select callbacks then set `edited` on the pickers and show or hide the keyboard.
 */
package mobi.obsario.view.picker

import numberpicker.internal.PickerCallback
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.view.forEach

class NumberPickerCoordinatorLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), PickerCallback {


    /**
     * Insertion order, kept by the default LinkedHashSet, decides which picker is "next" and which
     * is "last"; adding the same picker twice is ignored.
     */
    private val numberPickers = mutableSetOf<NumberPickerView>()

    private fun registerPickers(child: View) {
        if (child is NumberPickerView) {
            numberPickers.add(child)
            child.onNumberInputCallback = this
        }
        if (child is ViewGroup)
            child.forEach(::registerPickers)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        registerPickers(child)
    }

    private fun hideKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(this.windowToken, 0)
    }

    /**
     * With pickers A, B and C, a commit on A sends B out of edit mode and then into its edit text;
     * a commit on C ends editing everywhere and hides the keyboard.
     */
    override fun onEditCommit(index: Int, parent: NumberPickerView) {
        if (parent == numberPickers.last()) {
            numberPickers.forEach { it.edited = false }
            hideKeyboard()
        } else
            numberPickers.forEachIndexed { i, numberPickerView ->
                if (i == numberPickers.indexOf(parent) + 1) {
                    // Setting edited to false first restores B's value view, and then
                    // refreshMiddleView switches its middle row to the edit text.
                    numberPickerView.edited = false
                    numberPickerView.refreshMiddleView()
                }
            }
    }

    override fun onEditCancel() {
        numberPickers.forEach { it.edited = false }
        hideKeyboard()
    }

    override fun onEditStart() {
        // Every picker enters edit mode, which also stops their lists from scrolling through
        // CenterLayoutManager.
        numberPickers.forEach { it.edited = true }
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(findFocus(), InputMethodManager.SHOW_FORCED)
    }

    override fun onValueSelected(index: Int, parent: NumberPickerView) {
        numberPickers.forEach { it.edited = false }
        hideKeyboard()
    }



}
