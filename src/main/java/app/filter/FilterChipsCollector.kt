package app.filter

import com.google.android.material.chip.Chip
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Shows the view model's filter list on the sheet: a list of another size gets its chips built
 * anew, otherwise each chip (found by its filter's label) takes its filter's checked state.
 */
class FilterChipsCollector(private val fragment: FilterFragment, continuation: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel._filterState.collect { state ->
            val binding = fragment.binding
            // The groups are emptied before populateChips, so old chips never stay beside the
            // rebuilt ones.
            if (state is OnValueChangedListener) {
                binding.chipGroupPeriod.removeAllViews()
                binding.chipGroupTimeOfDay.removeAllViews()
                binding.chipGroupBpCategory.removeAllViews()
                binding.chipGroupTags.removeAllViews()
                fragment.populateChips(state.filters)
            } else {
                for (filter in state.filters) {
                    // Chips are found by the tag set to their filter's label, and a filter with no
                    // chip on screen is skipped.
                    val chip = binding.rootView.findViewWithTag<Chip>(filter.label) ?: continue
                    chip.isChecked = filter.isEnabled
                    // A date-range chip also gets its text set, because its dates can change
                    // without a rebuild.
                    if (filter is app.measurement.DateRangeFilter) fragment.setDateRangeText(chip, filter)
                }
            }
        }
    }
}
