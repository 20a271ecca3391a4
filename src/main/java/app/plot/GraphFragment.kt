/*
 * Sets up and drives a graph screen. onCreateView inflates the layout and checks that each
 * required view exists, then collects the views in a PlotBinding. It hands the graph, seek bar,
 * step buttons and frame bar to the ProgressHoldState in mediator, and the chips and their labels
 * to the GraphSettingsMediator built in onAttach. Chip states start from default shared
 * preferences, and every chip and button gets a listener that holds this fragment and an index.
 * onViewCreated observes the view model, refilling the graph on each category emission and passing
 * each title to the plotter, while menu items open a filter dialog or go through
 * ForwardingAdapter.
 */
package app.plot

import com.google.android.material.chip.Chip
import com.ralbelix.extras.ui.plot.graph.Graph
import com.ralbelix.extras.ui.plot.graph.GraphItem
import com.ralbelix.myheart.R
import com.ralbelix.myheart.graph.GraphFragmentViewModel
import app.delegates.ActivityHost
import app.delegates.ForwardingAdapter
import app.delegates.FragmentHost
import app.filter.FilterFragment
import app.filter3.ProgressHoldState
import app.internal.utils.ThemeColors
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

/**
 * Each listener built in onCreateView receives this fragment together with an integer index.
 */
class GraphFragment : BaseHiltFragment(), ActivityHost, FragmentHost {

    /**
     * The view model is created lazily on first access through viewModelFactory, so the factory
     * must be assigned before onViewCreated first reads viewModel.
     */
    private val viewModel by viewModels<GraphFragmentViewModel> { viewModelFactory }

    /**
     * Never assigned in this class; reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created in onCreate from this fragment; both the clear menu item and
     * onRequestPermissionsResult go through it.
     */
    lateinit var permissionVerifier: ForwardingAdapter

    /**
     * Never assigned here, so it must be set before onCreateView, which fills it with views;
     * onDestroyView calls removeOnChanged on it.
     */
    lateinit var mediator: ProgressHoldState

    /**
     * Assigned only in onCreateView; the observers in onViewCreated read it, which works because
     * the view exists by then.
     */
    lateinit var plotBinding: PlotBinding

    /**
     * Built from the attaching context, which onCreateView later uses to open the default shared
     * preferences.
     */
    lateinit var settingsMediator: GraphSettingsMediator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        settingsMediator = GraphSettingsMediator(context = context)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        permissionVerifier = ForwardingAdapter(this)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected would not be invoked
        // for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_graph, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.fragment_graph, container, false)

        // Every view of the layout is required; a missing one fails with its resource name
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val diaChip = findRequired<Chip>(R.id.frame_bar_dia_chip)
        val upButton = findRequired<ImageButton>(R.id.frame_bar_left_button)
        val downButton = findRequired<ImageButton>(R.id.frame_bar_right_button)
        val graph = findRequired<Graph>(R.id.graph)
        val frameBar = findRequired<ProgressBar>(R.id.frame_bar)
        val pulChip = findRequired<Chip>(R.id.frame_bar_pul_chip)
        val scaleSeekBar = findRequired<View>(R.id.frame_bar_scale_seekbar)
        // Looked up only so that a missing scroll view fails here; no reference to it is kept.
        findRequired<HorizontalScrollView>(R.id.frame_bar_chips_scroll)
        val sysChip = findRequired<Chip>(R.id.frame_bar_sys_chip)
        val materialToolbar = findRequired<Toolbar>(R.id.graph_fragment_toolbar)
        val trendsChip = findRequired<Chip>(R.id.frame_bar_trends_chip)
        val weightChip = findRequired<Chip>(R.id.frame_bar_weight_chip)

        // The cast requires the layout's root to be a ConstraintLayout, or it throws
        // ClassCastException.
        plotBinding = PlotBinding(
             layout = root as ConstraintLayout,
            diaChip = diaChip, pulChip = pulChip, sysChip = sysChip, trendsChip = trendsChip, weightChip = weightChip,
            upButton = upButton, downButton = downButton, scaleSeekBar = scaleSeekBar, graph = graph,
            frameBar = frameBar
        )

        (requireActivity() as AppCompatActivity).setSupportActionBar(materialToolbar)

        // The second mediator block near the end reads plot, progressBar and frame back from these
        // assignments.
        mediator.apply {
            this.plot = plotBinding.graph
            progressBar = plotBinding.scaleSeekBar as SeekBar
            holdUpButton = plotBinding.downButton
            holdDownButton = plotBinding.upButton
            frame = plotBinding.frameBar
        }

        plotBinding.apply {
            // The seek bar is read back from the inflated layout by its id and cast, so that view
            // must be a SeekBar.
            // A new scale redraws the graph over the share of the time range it selects.
            val sbl = object : SeekBar.OnSeekBarChangeListener {
                // fromUser is ignored, so progress set from code, such as the 800 set at the end
                // of onCreateView, also invalidates the graph.
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) = graph.invalidate()
                override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            }
            val scaleBar = layout.findViewById<View>(scaleSeekBar.id) as SeekBar
            scaleBar.setOnSeekBarChangeListener(sbl)

            // Both the click and the long-click listeners use 0 for downButton and 1 for upButton;
            // they get only the fragment and that number.
            downButton.setOnClickListener(ProgressUpClickListener(this@GraphFragment, 0))
            upButton.setOnClickListener(ProgressUpClickListener(this@GraphFragment, 1))
            downButton.setOnLongClickListener(ProgressLongClickListener(this@GraphFragment, 0))
            upButton.setOnLongClickListener(ProgressLongClickListener(this@GraphFragment, 1))
        }

        plotBinding.apply {

            // Each data chip is tinted with its own series colour; the trends chip keeps its
            // default tint.
            sysChip.chipIconTint = ColorStateList.valueOf(ThemeColors.sysColor)
            diaChip.chipIconTint = ColorStateList.valueOf(ThemeColors.diaColor)
            pulChip.chipIconTint = ColorStateList.valueOf(ThemeColors.pulColor)
            weightChip.chipIconTint = ColorStateList.valueOf(ThemeColors.weightColor)

        }

        // getString needs the fragment to be attached, which holds while onCreateView runs.
        settingsMediator.apply {
            this.graph = plotBinding.graph
            this.sysChip = plotBinding.sysChip; sysLabel = getString(R.string.auto_systlcString); this.diaChip = plotBinding.diaChip
            diaLabel = getString(R.string.auto_dioString); this.pulChip = plotBinding.pulChip; pulLabel = getString(R.string.auto_pulString)
            this.weightChip = plotBinding.weightChip; weightLabel = getString(R.string.auto_weightString)
            this.trendsChip = plotBinding.trendsChip
        }

        // A missing key reads as true, so on first run every chip starts checked. These chips are
        // checked before the listeners below are added, so restoring them triggers no
        // SettingsToggleListener.
        val frameBarSettings = PreferenceManager.getDefaultSharedPreferences(settingsMediator.context)
        settingsMediator.apply {
            sysChip.isChecked = frameBarSettings.getBoolean("KEY_ISSHOWN_SYSTOLIC", true)
            diaChip.isChecked = frameBarSettings.getBoolean("KEY_ISSHOWN_DIASTOLIC", true)
            pulChip.isChecked = frameBarSettings.getBoolean("KEY_ISSHOWN_PULSE", true)
            weightChip.isChecked = frameBarSettings.getBoolean("KEY_ISSHOWN_WEIGHT", true)
            trendsChip.isChecked = frameBarSettings.getBoolean("KEY_ISSHOWN_TRENDS", true)
        }

        plotBinding.apply {
            // The index order is sys 0, dia 1, pul 2, trends 3, weight 4, so trends comes before
            // weight here, unlike the preference order above.
            sysChip.setOnCheckedChangeListener(SettingsToggleListener(this@GraphFragment, 0))
            diaChip.setOnCheckedChangeListener(SettingsToggleListener(this@GraphFragment, 1))
            pulChip.setOnCheckedChangeListener(SettingsToggleListener(this@GraphFragment, 2))
            trendsChip.setOnCheckedChangeListener(SettingsToggleListener(this@GraphFragment, 3))
            weightChip.setOnCheckedChangeListener(SettingsToggleListener(this@GraphFragment, 4))
        }

        mediator.apply {
            // Setting max to 1000 before progress to 800 keeps the progress in range and starts
            // the scale at 800 of 1000.
            val plotter = plot.plotter
            val scale = progressBar
            if (scale == null) {
                Log.e("Plotter", "Scale not found!")
            }
            plotter.scaleBar = scale
            scale.max = 1000
            progressBar.progress = 800
            // Shown here and set to GONE by the category observer in onViewCreated on each
            // emission.
            frame.visibility = View.VISIBLE
        }

        return plotBinding.layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // mediator holds views of this layout, and removeOnChanged runs each time that view is
        // destroyed.
        mediator.removeOnChanged()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // The grant results are passed before the request code, which is the order
        // onPermissionsResult takes.
        permissionVerifier.onPermissionsResult(grantResults, requestCode)
    }

    override fun showHelpDialog() {
        // The graph's PDF export (AnalyticsModule.showProgressAndLoad, strings
        // pdf_export_documentation_graph1/2, documentation_label_1, documentation_output_1/2) needs
        // its ProgressTask, which no file holds; it is not in the build, so this does nothing.
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_selected_filter_data -> {
                // The filter dialog is shown through parentFragmentManager with a null tag.
                FilterFragment().show(parentFragmentManager, null)
                return true
            }

            R.id.action_clear -> {
                // The permission result comes back through onRequestPermissionsResult.
                permissionVerifier.requestStoragePermission(this)
                return true
            }

            else -> {
                // Returning false leaves unknown items to other handlers.
                return false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The lambda captures this local, so it keeps its value across emissions for the same
        // view. For example, if every item is hidden, nothingEnabled is true while emptyFlag is
        // false, so changed is true.
        var emptyFlag = false
        viewModel.categoryState.observe(viewLifecycleOwner) { plotItems ->
            val nothingEnabled = plotItems.none { (it as GraphItem).visible }
            // The graph is cleared before each refill, and each element is cast to GraphItem, so
            // any other type throws ClassCastException.
            plotBinding.graph.clear()
            val changed = nothingEnabled != emptyFlag
            plotBinding.graph.setItems(changed, *plotItems.map { it as GraphItem }.toTypedArray())
            mediator.frame.visibility = View.GONE
            if (nothingEnabled) {
                emptyFlag = false
            }
        }

        // Each emitted title is passed to the plotter's setLabelExtra.
        viewModel.titleText.observe(viewLifecycleOwner) { label ->
            plotBinding.graph.plotter.setLabelExtra(label)
        }
    }
}
