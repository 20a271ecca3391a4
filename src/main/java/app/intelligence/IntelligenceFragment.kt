/*
 * Shows the view model's state as a vertical list under a toolbar, with a menu whose filter item
 * opens FilterFragment. onCreateView inflates and stores the binding. onViewCreated then wires the
 * recycler, sets the premium flag, registers a revenue listener and passes state changes to
 * ObserverHandler, which toggles the progress bar and fills the adapter. onDestroyView undoes the
 * adapter and listener wiring done in onViewCreated.
 */
package app.intelligence

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.bridge.AlarmIdAllocator
import app.databinding.RecyclerToolbarBinding
import app.filter.FilterFragment
import app.input.RevenueListener
import app.internal.utils.ActionBarHelper
import app.internal.utils.ToolbarHelper
import app.premium.AdRemovalManager
import app.speech.ObserverHandler
import dagger.Lazy
import com.ralbelix.myheart.R
import com.ralbelix.myheart.intelligence.IntelligenceFragmentViewModel
import javax.inject.Inject

class IntelligenceFragment : BaseHiltFragment() {

    @Inject
    lateinit var adapter: ItemIdAdapter

    @Inject
    lateinit var revenue: Lazy<AdRemovalManager>

    lateinit var binding: RecyclerToolbarBinding

    /**
     * ObserverHandler sets this to true on the first ResultState that has items, and nothing here
     * resets it.
     */
    var hasItems = false

    private var revenueListener: RevenueListener? = null

    val viewModel: IntelligenceFragmentViewModel by viewModels()

    val fragmentOwner = ModeSwitcher(this)
    val lifecycleOwner = AlarmIdAllocator(1, this)
    val defaultOwner = ModeSwitcher(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // A hidden fragment adds no reader items to the menu.
        if (!isHidden) {
            inflater.inflate(R.menu.reader, menu)
            ActionBarHelper.prepareMenu(context, menu)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = RecyclerToolbarBinding.inflate(inflater, container, false)
        ToolbarHelper.setup(binding.toolbar, requireActivity())
        this.binding = binding
        return this.binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.filter -> {
                FilterFragment().show(childFragmentManager, null)
                true
            }
            else -> false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The injected adapter outlives the view, so detaching it here stops it from holding on to
        // the destroyed RecyclerView.
        binding.recyclerView.adapter = null
        revenueListener?.let { revenue.get().listeners.remove(it) }
        revenueListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            this.lifecycleOwner = viewLifecycleOwner
            recyclerView.apply {
                setHasFixedSize(true)
                layoutManager = object : LinearLayoutManager(
                    this@IntelligenceFragment.context,
                    LinearLayoutManager.VERTICAL,
                    false
                ) {}
                adapter = this@IntelligenceFragment.adapter
                (viewModel.state.value as? ResultState)?.let {
                    this@IntelligenceFragment.adapter.items = it.items
                    this@IntelligenceFragment.adapter.refresh()
                }
            }
        }
        updateRevenueState()
        // A new listener is added on every view creation and removed in onDestroyView.
        val listener = RevenueListener(1, this)
        revenueListener = listener
        revenue.get().listeners.add(listener)
        // Kind 1 makes ObserverHandler cast each value to IntelligenceState and its target to this
        // fragment. Observing on the view lifecycle stops updates once the binding's view is gone.
        viewModel.state.observe(viewLifecycleOwner, ObserverHandler(target = this, kind = 1))
    }

    fun updateRevenueState() {
        // Premium is set when ads are disabled or a reward bonus is active, so ads still enabled
        // plus an active bonus still gives true.
        viewModel.premiumProvider.premiumFlag.set(
            revenue.get().areAdsDisabled() || revenue.get().hasActiveRewardBonus()
        )
    }
}
