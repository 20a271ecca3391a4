package app.measurements.ui

import app.adapter.ListAdapter
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RootLinearBinding
import app.filter.FilterFragment
import androidx.fragment.app.Fragment
import app.input.ViewModelFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber
import ads.client.IntelligencePagerBinding
import app.di.component.UserDataController
import androidx.viewbinding.ViewBindings
import android.view.Gravity
import android.widget.Toast
import app.di.component.MeasurementCursor
import com.ralbelix.myheart.R

/**
 * Shows the measurements in a scrollable list, either as a list or as panels.
 * The list can be filtered with the [FilterFragment].
 */
class ItemListFragment : InjectableFragment(), SettingsMediator {

  /**
   * Gives access to the stored measurement data.
   */
  @Inject
  internal lateinit var data: UserDataController

  /**
   * Used to create the [model].
   */
  @Inject
  internal lateinit var factory: ViewModelFactory

  /**
   * Interface between the recycler view, its adapter and measurement data.
   */
  @Inject
  internal lateinit var mediator: IntelligencePagerBinding

  /**
   * Adapter of the measurement list.
   */
  @Inject
  internal lateinit var adapter: ListAdapter

  /**
   * Task that is cancelled when the view is destroyed.
   */
  internal var loadTask: ExportTask? = null

  /**
   * Disposables that contain the subscription bound to the [model].
   */
  internal val disposables = CompositeDisposable()

  /**
   * If new data for measurements is added, [observe] is called.
   */
  private val observe: (Any?) -> Unit
    get() = { state ->
      ViewStateUpdater(this, 0).invoke(state)
    }

  /**
   * If the displayed elements are from a filtered state or not, [observeFilterSate] is called.
   */
  private val observeFilterSate: (Any?) -> Unit
    get() = { user ->
      ViewStateUpdater(this, 1).invoke(user)
    }
  /** The view model containing the list of measurements. */
  internal lateinit var model: MeasurementsViewModel

  /**
   * Creates the view model and prepares the adapter for the stored adapter type.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Timber.d("onCreate")
    // The model is scoped to the activity, so every fragment of that activity shares the same list
    // and filter state.
    model = ViewModelProvider(activity as AppCompatActivity, factory)[MeasurementsViewModel::class.java]

    setHasOptionsMenu(true)
    with(mediator) {
      val adapterType = SettingsFragment.getAdapterType(requireActivity())
      adapter.clickListener = PagerItemListener(0, this)
      adapter.longClickListener = PagerItemListener(0, this)
      when (adapterType) {
        // PANEL maps to layout type 0 and LIST to 1, the same mapping as in onAdapterTypeChanged.
        // Any other stored value leaves the layout type unchanged.
        SettingsMediator.PANEL -> adapter.layoutType = 0
        SettingsMediator.LIST -> adapter.layoutType = 1
      }
    }
  }

  /** Inflates the toolbar with its select buttons. */
  override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
    // A hidden fragment adds no actions, so its menu items do not mix with those of the visible
    // fragment.
    if (!isHidden) {
      menuInflater.inflate(R.menu.toolbar_actions_list, menu)
    }
  }

  lateinit var binding: RootLinearBinding

  /**
   * Inflates the layout; every required child view has to be present, otherwise the view
   * cannot be bound.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.fragment_list, container, false)
    // Tracks the view checked last, so the exception below names the first required view that
    // could not be found.
    var missingId = R.id.image_box
    val imageView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.image_box)
    if (imageView != null) {
      // The image box was found, so a failure from here on can only come from the recycler view or
      // the toolbar.
      missingId = R.id.recyclerView
      if (ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView) != null) {
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
        if (toolbar != null) {
          this.binding = RootLinearBinding(view as ConstraintLayout, imageView, toolbar)

          (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
          // The recycler view is looked up a second time because the binding holds only the root,
          // the image box and the toolbar.
          val recyclerView = binding.rootView.findViewById<View>(R.id.recyclerView) as RecyclerView
          this.mediator.recyclerView = recyclerView
          // Item changes never alter the size of the recycler view itself, so layout passes can
          // skip measuring it again.
          mediator.recyclerView.setHasFixedSize(true)
          mediator.recyclerView.layoutManager = LinearLayoutManager(context)
          mediator.recyclerView.adapter = mediator.adapter
          return binding.rootView
        }
        // Reached only when the toolbar lookup returned null after the recycler view was found.
        missingId = R.id.toolbar
      }
    }
    // getResourceName throws if the id is unknown, but every id here comes from R, so it always
    // resolves.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The pending load is interrupted so it cannot write into views that no longer exist.
    loadTask?.cancel(true)
    // The subscriptions made in onViewCreated end with the view and are made again for a new one.
    disposables.clear()
    // Detaching the adapter releases the destroyed view hierarchy while the fragment and its
    // adapter live on.
    mediator.recyclerView.adapter = null
  }

  /** Called when an item in the toolbar is selected. It deletes all measurements, opens the
   * filter dialog or switches between list and panel layout.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.action_delete -> {
        // Every record of the current user, as one cursor for the shared text report.
        data.queryBetween(0L, Long.MAX_VALUE).firstOrError()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({ shareMeasurements(it as MeasurementCursor?) }, { e -> Timber.e(e as Throwable) })
        true
      }
      R.id.action_filter -> {
        FilterFragment()
          .show(parentFragmentManager, null)

        true
      }
      R.id.action_adapter_type -> {
        // Flips the stored type. Any value other than PANEL, including one never saved, switches
        // to PANEL.
        val adapterType = if (SettingsFragment.getAdapterType(context as ContextWrapper) == SettingsMediator.PANEL) {
          SettingsMediator.LIST
        } else {
          SettingsMediator.PANEL
        }

        SettingsFragment.saveAdapterType(context as ContextWrapper, adapterType)
        onAdapterTypeSelected(adapterType, null)

        true
      }
      else -> false
    }
  }

  /**
   * A null or empty cursor shows a notice and closes the cursor if there is one; only a non-empty
   * cursor is handed to the load task, which then owns it.
   */
  private fun shareMeasurements(measurementCursor: MeasurementCursor?) {
    if (measurementCursor == null || measurementCursor.count == 0) {
      val makeText = Toast.makeText(context, 2131952122, Toast.LENGTH_SHORT)
      makeText.setGravity(Gravity.CENTER, 0, 0)
      makeText.show()
      measurementCursor?.close()
      return
    }
    loadTask = ExportTask(this, measurementCursor).also { it.execute(*arrayOfNulls<Void>(0)) }
  }

  /**
   * Observes the measurements and the filter state of the [model].
   */

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    // Bound to the view lifecycle, so updates stop in onDestroyView and are not delivered twice
    // after the view is recreated.
    model.liveData.observe(
      viewLifecycleOwner,
      observe
    )

    // This subscription stays active until the disposables are cleared in onDestroyView, so it
    // ends with the view.
    disposables.add(
      model.resultSubject
        .subscribe(
          observeFilterSate,
          { e -> Timber.e(e as Throwable) }
        )
    )
  }

  /** Changes the layout of the recyclerView to either be a list or panels. */
  override fun onAdapterTypeSelected(state: Int, parent: Fragment?) {
    when (state) {
      SettingsMediator.PANEL -> mediator.adapter.layoutType = 0
      SettingsMediator.LIST -> mediator.adapter.layoutType = 1
    }
    // A new layout manager and re-attaching the adapter make the recycler view rebind every item
    // with the new layout type.
    mediator.recyclerView.setHasFixedSize(true)
    mediator.recyclerView.layoutManager = LinearLayoutManager(context)
    mediator.recyclerView.adapter = mediator.adapter
  }
}
