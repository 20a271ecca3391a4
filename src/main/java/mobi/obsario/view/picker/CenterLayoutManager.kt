/*
 * A vertical LinearLayoutManager whose scrolling can be switched off through isScrollEnabled, and
 * which absorbs RuntimeExceptions thrown while adding views or laying out children. Each absorbed
 * failure increments a single shared counter and calls onLayoutFailed, so the owner can recover.
 * The counter is never reset. The first 11 failures over the manager's lifetime are absorbed, and
 * the 12th, arriving when the counter is already 11, is reported and rethrown.
 */
package mobi.obsario.view.picker

import app.base3.ErrorReportingApplication
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager(context: Context,
                          val isScrollEnabled: () -> Boolean,
                          val onLayoutFailed: () -> Unit) :
    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
    private var recoveryCount = 0
    override fun addView(child: View) {
        try {
            // Position -1 appends; this goes through the two-argument override below, which does
            // the catching and counting for a failing super.addView.
            addView(child, -1)
        } catch (e: RuntimeException) {
            if (recoveryCount > 10) {
                ErrorReportingApplication.reportError(e)
                throw e
            } else {
                recoveryCount++
                onLayoutFailed()
            }
        }
    }

    override fun addView(child: View, position: Int) {
        try {
            super.addView(child, position)
        } catch (e: RuntimeException) {
            if (recoveryCount > 10) {
                ErrorReportingApplication.reportError(e)
                throw e
            } else {
                recoveryCount++
                onLayoutFailed()
            }
        }
    }

    override fun canScrollVertically(): Boolean {
        // Both axes scroll only when the callback allows it and the base manager does;
        // NumberPickerView passes `!edited`, so the list is frozen while a number is typed.
        return isScrollEnabled() && super.canScrollVertically()
    }

    override fun canScrollHorizontally(): Boolean {
        return isScrollEnabled() && super.canScrollHorizontally()
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: RuntimeException) {
            if (recoveryCount > 10) {
                ErrorReportingApplication.reportError(e)
                throw e
            } else {
                recoveryCount++
                onLayoutFailed()
            }
        }
    }

}
