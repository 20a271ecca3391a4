package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.ChipGroup

/**
 * Views of the filter sheet (layout cost_card) that FilterFragment binds: the period chips sit in
 * the first temporal group, the time-of-day chips in the second.
 */
class CostCardBinding(
    @JvmField val rootView: ScrollView,
    @JvmField val applyButton: Button,
    @JvmField val closeButton: ImageView,
    @JvmField val clRoot: ConstraintLayout,
    @JvmField val resetButton: Button,
    @JvmField val chipGroupBpCategory: ChipGroup,
    @JvmField val chipGroupTags: ChipGroup,
    @JvmField val chipGroupTemporal1: ChipGroup,
    @JvmField val chipGroupTemporal2: ChipGroup,
    @JvmField val scrollView: View,
    @JvmField val transparentBackground: View,
) : ViewBinding {
    /**
     * Aliases only: they return the same views as the temporal groups, with no lookup.
     */
    val chipGroupPeriod: ChipGroup get() = chipGroupTemporal1
    val chipGroupTimeOfDay: ChipGroup get() = chipGroupTemporal2

    /**
     * The root is the ScrollView, not clRoot.
     */
    override fun getRoot(): View = rootView
}
