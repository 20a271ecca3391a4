/*
 * Runs a data-entry screen for one measurement: it inflates the layout, checks that the required
 * views exist, links a tab strip to a ViewPager of input pages, and stores the collected values.
 * The shared `mediator` holds the form state: date and time fields, calendar, description, tags,
 * weight, oxygen and the systolic, diastolic and pulse values. Pages write into it through setters
 * such as setWeight, and save() reads from it. Pages also register in `listeners`, and each one is
 * told to clear after a save succeeds. `navigator`, `mediator`, `dataRepository` and `adapter` are
 * lateinit and must be assigned before onViewCreated or save runs; `binding` is assigned in
 * onCreateView.
 */
package app.input

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.ralbelix.myheart.MyHeartActivity
import com.ralbelix.myheart.R
import app.databinding.ImageToggleBinding
import app.di.component.UserDataController
import app.dispatch.AppContainer
import app.measurement.query.MeasurementInsertTask
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.filter3.TimeWatcher
import timber.log.Timber
import app.internal.utils.ActionBarHelper
import app.internal.utils.ToolbarHelper
import app.view.CostCardBinding
import app.view.Category
import pdfviewer.DatePickerFragment
import pdfviewer.TimePickerFragment
import io.reactivex.disposables.CompositeDisposable

open class DataFragment : FilterRepository() {

    lateinit var navigator: AppContainer
    lateinit var mediator: TimeWatcher
    lateinit var dataRepository: UserDataController
    lateinit var adapter: InputPagerAdapter
    lateinit var binding: CostCardBinding
    /**
     * A HashSet, so a page that registers twice is kept only once; WeightFragment adds itself on
     * attach and removes itself on detach.
     */
    val listeners = HashSet<TagEditListener>()
    /**
     * Holds in-flight save subscriptions, so clearing it in onDestroyView cancels a pending save
     * and its success callback.
     */
    val disposables = CompositeDisposable()
    /**
     * Keyed by each tab's icon drawable id, so the setters below find a tab's toggle by the same
     * id they were created with; two tabs sharing an icon would overwrite each other.
     */
    val tabViews = mutableMapOf<Int, ImageToggleBinding>()

    /**
     * Animates the layout changes that callers make after this call, because
     * beginDelayedTransition captures the current state and animates toward the next frame. When
     * ending, the pager also jumps to page 0 without its own scroll animation.
     */
    fun animateLayout(isStart: Boolean) {
        val set = AutoTransition()
        set.setDuration(500L)
        if (isStart) {
            set.setInterpolator(AccelerateInterpolator())
        } else {
            set.setInterpolator(DecelerateInterpolator())
            binding.pagerData.setCurrentItem(0, false)
        }
        // AutoTransition otherwise runs fade-out, bounds change and fade-in one after another;
        // this makes them run at the same time within the 500 ms.
        set.setOrdering(TransitionSet.ORDERING_TOGETHER)

        TransitionManager.beginDelayedTransition(binding.root as ViewGroup, set)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("Creating data fragment")
        // Without this, the menu callbacks below (create, prepare and item selection) are never
        // invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_data, menu)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.fragment_data, container, false)

        val rootView = view as ConstraintLayout

        // Required views end the lookup with an error; the others may be absent.
        var missingId = R.id.save_button
        // `missingId` is advanced before each required lookup, so when a lookup returns null the
        // throw at the end names that view; for example, an absent input_time leaves missingId at
        // R.id.input_time. Lookups that are not null-checked are optional.
        val saveButton = ViewBindings.findChildViewById<Button>(view, R.id.save_button)
        if (saveButton != null) {
            missingId = R.id.input_date
            val inputDate = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.input_date)
            if (inputDate != null) {
                missingId = R.id.input_date_layout
                if (ViewBindings.findChildViewById<TextInputLayout>(view, R.id.input_date_layout) != null) {
                    missingId = R.id.state_barrier
                    if (ViewBindings.findChildViewById<Barrier>(view, R.id.state_barrier) != null) {
                        missingId = R.id.input_time
                        val inputTime = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.input_time)
                        if (inputTime != null) {
                            val containter = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.time_container)
                            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, R.id.input_container_scroll)
                            missingId = R.id.pager_data
                            val viewPager = ViewBindings.findChildViewById<ViewPager>(view, R.id.pager_data)
                            if (viewPager != null) {
                                missingId = R.id.tabs_divider
                                val divider = ViewBindings.findChildViewById<View>(view, R.id.tabs_divider)
                                if (divider != null) {
                                    missingId = R.id.status_text
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.status_text) != null) {
                                        missingId = R.id.tabs
                                        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabs)
                                        if (tabLayout != null) {
                                            val containerTabs = ViewBindings.findChildViewById<LinearLayout>(view, R.id.container_tabs)
                                            val containerLabel = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.description_label_container)
                                            missingId = R.id.description_label
                                            if (ViewBindings.findChildViewById<TextInputLayout>(view, R.id.description_label) != null) {
                                                missingId = R.id.toolbar
                                                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                                                if (toolbar != null) {
                                                    val centerGuideline = ViewBindings.findChildViewById<Guideline>(view, R.id.center)
                                                    val viewBinding = CostCardBinding(rootView, rootView, saveButton, inputDate,
                                                            inputTime, viewPager, divider, tabLayout, toolbar)
                                                    // The toolbar is set up, and `binding` assigned,
                                                    // only when every required view was found.
                                                    ToolbarHelper.setup(toolbar, requireActivity())
                                                    binding = viewBinding
                                                    return binding.root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its "package:type/name" form, so the message
        // names the view instead of showing a number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    final override fun onDestroyView() {
        // Clearing happens before super, and after it this fragment's disposables still accept
        // later additions.
        disposables.clear()
        super.onDestroyView()
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the layout-change item is consumed. The safe cast skips the toggle under another
        // host activity but still returns true; other items return false so they reach other
        // handlers.
        if (item.itemId == R.id.item_change_layout) {
            (activity as? MyHeartActivity)?.toggleVerticalLayout()
            return true
        }
        return false
    }

    final override fun onPrepareOptionsMenu(menu: Menu) {
        ActionBarHelper.prepareMenu(context, menu)
    }

    final override fun onResume() {
        super.onResume()
        // Drops focus from whichever view holds it, so no input field starts focused after resume;
        // a null currentFocus leaves nothing to clear.
        requireActivity().window.currentFocus?.clearFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewBinding = binding
        // The tab-to-pager listener is attached before any tab is added, so selections made while
        // building the tabs already drive the pager.
        createPager(viewBinding)
        // A recreated view builds new toggle bindings, and the old ones belong to the destroyed
        // view.
        tabViews.clear()
        // The second argument shows a tab's toggle when the mediator already holds data for it.
        // Physical is always on, description needs non-empty text, tags need a non-empty list, and
        // weight and oxygen need values above zero; a weight of 0f leaves its toggle hidden.
        viewBinding.tabs.addTab(createTab(R.drawable.ic_tab_physical, true))
        viewBinding.tabs.addTab(createTab(R.drawable.ic_tab_description, !TextUtils.isEmpty(mediator.description)))
        viewBinding.tabs.addTab(createTab(R.drawable.ic_tab_intoxication, mediator.tags != null && !mediator.tags.isEmpty()))
        viewBinding.tabs.addTab(createTab(R.drawable.ic_tab_cholesterol, mediator.weight != null && mediator.weight > 0f))
        viewBinding.tabs.addTab(createTab(R.drawable.ic_tab_setting, mediator.oxygen != null && mediator.oxygen > 0))

        // getTabAt returns null for a position outside the tabs, so an out-of-range current item
        // selects nothing.
        viewBinding.tabs.getTabAt(viewBinding.pagerData.currentItem)?.select()

        // A limit of 4 on each side keeps every page alive when the adapter has as many pages as
        // the five tabs, so page state and listener registrations survive swiping.
        viewBinding.pagerData.offscreenPageLimit = 4
        viewBinding.pagerData.adapter = adapter
        viewBinding.pagerData.currentItem

        with(viewBinding) {
            val dateInput = inputDate
            // The date and time fields are handed to the watcher before updateDate and updateTime
            // run with the calendar's current time.
            mediator.dateField = dateInput
            val timeInput = inputTime
            mediator.timeField = timeInput
            val watcher = mediator
            watcher.updateDate(watcher.calendar.timeInMillis)
            watcher.updateTime(watcher.calendar.timeInMillis)
            dateInput.setOnClickListener {
                drawFragment(DatePickerFragment())
            }
            timeInput.setOnClickListener {
                drawFragment(TimePickerFragment())
            }

            // Saving stores the pages' values, then asks each registered child to clear or
            // recommit. The listeners set is never emptied here.
            saveButton.setOnClickListener { save() }

            val timeWatcher = mediator
            timeWatcher.updateDate(timeWatcher.calendar.timeInMillis)
            timeWatcher.updateTime(timeWatcher.calendar.timeInMillis)
        }
    }

    /**
     * The toggle is inflated without a parent and wrapped as a tab's custom view; the tab is only
     * created here, so the caller must add it.
     */
    fun createTab(iconResource: Int, isEnable: Boolean): TabLayout.Tab {
        val binding: ImageToggleBinding = ImageToggleBinding.inflate(
                LayoutInflater.from(context), null, false)
        tabViews.put(iconResource, binding)
        binding.setResId(iconResource)
        binding.setVisible(isEnable)
        // `this.binding` is the fragment's screen binding, which is distinct from the local toggle
        // binding.
        val tab = this.binding.tabs.newTab()
        tab.setCustomView(binding.root)
        return tab
    }

    /**
     * Tab selection moves the pager, and page changes go to TabPageChangeListener, keeping both in
     * step. pageMargin is in pixels.
     */
    private fun createPager(binding: CostCardBinding) = binding.pagerData.apply {
        pageMargin = 24
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.pagerData.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        addOnPageChangeListener(TabPageChangeListener(binding))
    }

    fun setDescription(description: String) {
        // TextUtils.isEmpty counts both null and "" as empty. If the tabs are not built yet, the
        // safe call skips the toggle but the mediator is still updated.
        tabViews[R.drawable.ic_tab_description]?.setVisible(!TextUtils.isEmpty(description))
        mediator.description = description
    }

    fun setOxygen(value: Int?) {
        // A value of 0 hides the oxygen toggle, yet it is still stored in the mediator.
        tabViews[R.drawable.ic_tab_setting]?.setVisible(value!! > 0)
        mediator.oxygen = value
    }

    fun setWeight(weight: Float?) {
        // For example, 72.5f shows the weight toggle and 0f hides it; the value is stored either
        // way.
        tabViews[R.drawable.ic_tab_cholesterol]?.setVisible(weight!! > 0f)
        mediator.weight = weight
    }

    /**
     * Stores the pages' values as a new record of the current user, pending when the save gate
     * says so, as the vertical form does; then the pages reset. Without systolic, diastolic and
     * pulse nothing is stored.
     */
    fun save() {
        val watcher = mediator
        // Any missing value among the three returns before a task is built, so nothing is stored
        // and no listener is cleared.
        val systolic = watcher.systolic ?: return
        val diastolic = watcher.diastolic ?: return
        val pulse = watcher.pulse ?: return
        val enabled = navigator.isEnabled()
        // The tags ticked on the tags page, once it was shown, are the record's.
        val tags = listeners.filterIsInstance<TagsInputFragment>().firstOrNull()?.getViewModel()?.tagState?.value
                ?.filter { it.isSelected }?.map { Category(it.name, it.id) } ?: watcher.tags
        // Missing weight becomes 0f and missing oxygen becomes 0. The record's time is taken from
        // the watcher's calendar at the moment save runs.
        val task = MeasurementInsertTask(systolic, diastolic, pulse, watcher.calendar.timeInMillis,
                watcher.weight ?: 0f, watcher.oxygen ?: 0, watcher.description, !enabled,
                dataRepository.getCurrentUser(), null, dataRepository.measurements, tags)
        // The insert runs on the io scheduler and the result arrives on the main thread. Success
        // clears every registered page; failure is only logged, so the pages keep their values.
        disposables.add(Single.fromCallable(task).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ listeners.forEach { it.clear() } }, { Timber.e(it) }))
    }
}
