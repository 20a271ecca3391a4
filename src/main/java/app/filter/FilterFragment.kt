/*
 * Shows measurement filters as chips in a bottom sheet and sets up Hilt injection for it by hand.
 * On attach it creates a wrapped context and a lazily built component. It then builds the view
 * model factory from that component, so the view model can only be resolved after attachment.
 * onCreateView inflates the layout, checks that each required child exists, builds the binding and
 * sets up the sheet and the buttons. onViewCreated starts two collectors, and populateChips turns
 * a list of filter items into chips, placing each in a group chosen by its filter type.
 */
package app.filter

import dagger.hilt.android.flags.FragmentGetContextFix as HiltUtils
import util.BottomSheetHelper
import dagger.hilt.internal.Preconditions as Checks
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories as FragmentHelper
import androidx.viewbinding.ViewBindings as ViewFinder
import databinding.CostCardBinding
import viewmodel.PressureViewModelFactory
import android.content.Context as ComponentContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager as ComponentManager
import manager.ComponentManagerHolder
import sheets.BaseSheetFragment as BaseBottomSheetFragment
import app.premium.DispatchingClickListener
import layout.DispatchingLayoutChangeListener
import throttle.ClickThrottle
import app.measurement.AllFilter
import app.measurement.BpCategoryFilter
import app.measurement.DateRangeFilter
import app.measurement.FilterItem
import app.measurement.LastDaysFilter
import app.measurement.LastMonthsFilter
import app.measurement.TagFilter
import app.measurement.ThisMonthFilter
import app.measurement.TimeOfDayFilter
import app.base.AppComponent
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import java.text.DateFormat
import app.filter.FilterMarker as FilterFragmentInjector
import com.ralbelix.myheart.R

class FilterFragment : BaseBottomSheetFragment(), ComponentManagerHolder {

    /**
     * The factory comes from dataSource on first access, so reading viewModel before onAttach has
     * set dataSource throws UninitializedPropertyAccessException.
     */
    val viewModel: FilterViewModel by viewModels(factoryProducer = { dataSource })

    lateinit var binding: CostCardBinding

    private lateinit var dataSource: PressureViewModelFactory

    /**
     * This is the wrapped context that getContext hands out. It stays null until injectIfNeeded
     * runs, and the attach check compares against it.
     */
    private var componentContext: ComponentContextWrapper? = null
    /**
     * Set from the Hilt flag in injectIfNeeded. While it is false, getContext returns null
     * whenever the fragment's base context is null.
     */
    private var disableFastComponentContextCall: Boolean = false

    /**
     * Volatile so that the unsynchronized null check in generatedComponent sees a manager
     * published by another thread.
     */
    @Volatile
    private var componentManagerHolder: ComponentManager? = null

    private val dataLock = Any()

    /**
     * Makes both onAttach overloads, and any repeated attach, create dataSource only once.
     */
    private var isDataInitialized = false


    override fun onAttach(context: Activity) {
        super.onAttach(context)
        val currentContext = componentContext
        // A second attach is allowed only to the same activity that the existing wrapped context
        // resolves to. A different activity fails the check with the given message.
        Checks.checkState(currentContext == null || ComponentManager.findActivity(currentContext) === context, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        injectIfNeeded()

        if (!isDataInitialized) {
            isDataInitialized = true
            // The cast through FilterFragmentInjector to AppComponent throws ClassCastException if
            // the generated component does not implement both.
            dataSource = PressureViewModelFactory((generatedComponent() as FilterFragmentInjector as AppComponent).presenterProvider)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectIfNeeded()

        if (!isDataInitialized) {
            isDataInitialized = true
            dataSource = PressureViewModelFactory((generatedComponent() as FilterFragmentInjector as AppComponent).presenterProvider)
        }
    }

    override fun getContext(): Context? {
        // When the base context is gone and the flag is off, this returns null, as for a detached
        // fragment, instead of the kept wrapper.
        return if (super.getContext() == null && !disableFastComponentContextCall) {
            null
        } else {
            injectIfNeeded()
            return componentContext
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        // Wraps the default factory with Hilt's fragment factory. The viewModel property does not
        // use this path; it uses dataSource.
        return FragmentHelper.getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory,
        )
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning the inflater into a component wrapper lets views inflated for this fragment
        // reach its injection component.
        return inflater.cloneInContext(ComponentManager.createContextWrapper(inflater, this))
    }

    override fun generatedComponent(): Any? {
        // Double-checked locking: the outer check skips taking dataLock once the manager exists,
        // and the inner check stops two threads from each creating a manager.
        if (componentManagerHolder == null) {
            synchronized(dataLock) {
                if (componentManagerHolder == null) {
                    // we want a lazy initialization of component holder
                    componentManagerHolder = ComponentManager(this)
                }
            }
        }

        // Non-null here because the block above assigns it before leaving, and nothing in this
        // class resets it.
        return componentManagerHolder!!.generatedComponent()
    }

    private fun injectIfNeeded() {
        // Runs only once per fragment instance. Later calls, including those from getContext, keep
        // the first wrapper and flag.
        if (componentContext == null) {
            componentContext = ComponentManager.createContextWrapper(super.getContext(), this)
            disableFastComponentContextCall = HiltUtils.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    fun setDateRangeText(chip: Chip, filter: DateRangeFilter) {
        val start = filter.startDate
        val end = filter.endDate

        // If either bound is missing, the chip shows the prompt string rather than half a range.
        when (start == null || end == null) {
            true -> {
                chip.text = getString(R.string.select_date_range)
            }

            else -> {
                // Uses short style in the default locale. Both ends share one format and are
                // joined with a spaced hyphen.
                val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT)

                chip.text = "${dateFormat.format(start)} - ${dateFormat.format(end)}"
            }
        }

    }


    // region ViewBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.cost_card, container, false)

        // Fails with the resource name of the first required child view that is missing
        fun findRequired(id: Int): View =
            ViewFinder.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup fails fast with the ID's resource name if the layout lacks that child.
        val applyButton = findRequired(R.id.apply_button) as Button

        val closeButton = findRequired(R.id.close_button) as ImageView

        val clRoot = findRequired(R.id.cl_root) as ConstraintLayout

        val resetButton = findRequired(R.id.reset_button) as Button

        val chipGroupBpCategory = findRequired(R.id.chip_group_bp_category) as ChipGroup

        val chipGroupTags = findRequired(R.id.chip_group_tags) as ChipGroup

        val chipGroupTemporal1 = findRequired(R.id.chip_group_temporal_1) as ChipGroup

        val chipGroupTemporal2 = findRequired(R.id.chip_group_temporal_2) as ChipGroup

        // These views are only checked for presence; the binding does not keep them.
        findRequired(R.id.filter_local_switch)

        findRequired(R.id.footer_buttons_title)

        findRequired(R.id.metrics_selection_title)

        findRequired(R.id.metrics_titles_title)

        findRequired(R.id.report_name_title)

        val scrollView = findRequired(R.id.scroll_view)

        val transparentBackground = findRequired(R.id.transparent_background)

        findRequired(R.id.year_title)

        val root = view as ScrollView

        binding = CostCardBinding(
            root,
            applyButton,
            closeButton,
            clRoot,
            resetButton,
            chipGroupBpCategory,
            chipGroupTags,
            chipGroupTemporal1,
            chipGroupTemporal2,
            scrollView,
            transparentBackground
        )

        // Before its first layout pass the root has no size, so sheet setup waits for a layout
        // change listener. Otherwise the behavior is configured right away.
        if (!root.isLaidOut || root.isLayoutRequested) {
            root.addOnLayoutChangeListener(DispatchingLayoutChangeListener(binding, 2, this))
        } else {
            val bottomSheetBehaviour = BottomSheetHelper.behaviorOf(root)
            bottomSheetBehaviour.skipCollapsed = false
            // The peek height equals the window's decor view height, so the sheet opens at that
            // full height instead of a partial peek.
            bottomSheetBehaviour.setPeekHeight(requireActivity().window.decorView.height)
        }

        closeButton.setOnClickListener(ClickListener (this, 0))
        applyButton.setOnClickListener(DispatchingClickListener (this, 8, this.binding))
        resetButton.setOnClickListener(ClickListener (this, 1))

        return view
    }
    // endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both collectors run only while the view lifecycle is at least STARTED, and they are
        // cancelled when the view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(FilterChipsCollector(this, null))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(FilterEventsCollector(this, null))
    }

    fun populateChips(data: List<FilterItem>) {
        // Each call only appends chips and removes none already in the groups, so calling it twice
        // with the same list adds duplicates.
        data.forEach { filter ->
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.filter_chip, null, false)
                ?: throw NullPointerException("rootView")
            val chip = view as Chip
            // Each chip gets a fresh throttle, but only the date range chip uses it.
            val clickThrottle = ClickThrottle(20)

            chip.isChecked = filter.isEnabled
            // The tag holds the filter's label, not the filter itself.
            chip.tag = filter.label

            chip.setOnCheckedChangeListener(CheckedChangeListener(this, 0, filter))

            // Sets chip text by filter type. A date range chip gets its text from setDateRangeText
            // plus a click listener, and a type not matched here keeps the layout's text.
            when  {
                filter is BpCategoryFilter -> chip.text = filter.category.name
                filter is LastDaysFilter -> chip.text = resources.getString (R.string.filter_last_days, filter.daysCount)
                filter is LastMonthsFilter -> chip.text = resources.getString(R.string.filter_last_months, filter.monthsCount)
                filter is TagFilter -> chip.text = filter.tag.name
                filter is TimeOfDayFilter -> chip.text = filter.title
                filter is AllFilter -> chip.text = resources.getText(R.string.all_data)
                filter is DateRangeFilter -> {
                    chip.setOnClickListener(DispatchingClickListener (this@FilterFragment, 7, clickThrottle))

                    setDateRangeText(chip, filter)
                }
                filter is ThisMonthFilter -> chip.text = getString(R.string.report_this_month)
            }

            // The this-month, last-months, last-days, date range and all filters share the period
            // group. Any other type not listed gives null, so its chip is inflated but never
            // added.
            val chipGroup = when {
                filter is ThisMonthFilter || filter is LastMonthsFilter || filter is LastDaysFilter || filter is DateRangeFilter || filter is AllFilter -> binding.chipGroupPeriod
                filter is TimeOfDayFilter -> binding.chipGroupTimeOfDay
                filter is BpCategoryFilter -> binding.chipGroupBpCategory
                filter is TagFilter -> binding.chipGroupTags
                else -> null
            }
            chipGroup?.addView(chip)
        }
    }

}
