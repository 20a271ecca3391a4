/*
 * Shows the statistics screen as a vertical list of cards, fed by a view model that is shared
 * through the hosting activity. The view model's state drives both the data binding and the
 * adapter items. Card callbacks are handled here: choosing a chart type swaps a full-screen chart
 * into the activity's container, and promo and rating callbacks forward to the view model,
 * preferences and analytics. Premium status comes from the revenue manager and is pushed into the
 * view model whenever purchases change. Injection must finish before onViewCreated, because the
 * lazy view model needs the factory.
 */
package com.ralbelix.myheart.intelligence

import activities.BaseActivity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cards.ChartType
import cards.PromoListener
import cards.RatingListener
import cards.TypeListener
import charts.BodyChartFragment
import charts.CigarettesChartFragment
import charts.ExercisesChartFragment
import charts.MapChartFragment
import charts.PacksChartFragment
import charts.PulseChartFragment
import charts.SystolicChartFragment
import com.ralbelix.extras.revenue.RevenueListener
import com.ralbelix.extras.revenue.RevenueManager
import com.ralbelix.myheart.FiltersActivity
import com.ralbelix.myheart.R
import common.Analytics
import common.BaseFragment
import databinding.IntelligenceBinding
import di.InstanceProvider
import fullscreen.FullScreenFragment
import javax.inject.Inject
import menus.MenuIcons
import prefs.Preferences
import premium.OnShowPromoListener
import rating.RatingEvent
import stats.IntelligenceAdapter
import stats.IntelligenceViewModel
import stats.IntelligenceViewModelFactory
import ui.Toolbars

class IntelligenceFragment : BaseFragment() {
    /**
     * Scoped to the activity, so every caller of obtainViewModel on the same activity gets one
     * instance; the first access throws if the fragment is not yet attached.
     */
    private val viewModel: IntelligenceViewModel by lazy { obtainViewModel(requireActivity() as BaseActivity, factory) }

    lateinit var binding: IntelligenceBinding
        private set
    @Inject lateinit var factory: IntelligenceViewModelFactory
    @Inject lateinit var adapter: IntelligenceAdapter
    @Inject lateinit var revenue: InstanceProvider<RevenueManager>

    private var pendingUpdate: Boolean = false

    /**
     * The when covers every ChartType with no else branch, so adding an enum constant will not
     * compile until it maps to a chart fragment.
     */
    private val typeListener = object: TypeListener {
        override fun onTypeSelected(type: ChartType) {
            val fragment: FullScreenFragment = when(type)
            {
                ChartType.SYSTOLIC -> SystolicChartFragment()
                ChartType.PULSE -> PulseChartFragment()
                ChartType.BODY ->   BodyChartFragment()
                ChartType.MAP ->  MapChartFragment()
                ChartType.PACKS ->  PacksChartFragment()
                ChartType.CIGARETTES -> CigarettesChartFragment()
                ChartType.EXERCISES ->  ExercisesChartFragment()
            }
            // Replace keeps at most one chart in the container, and all four animation slots use
            // the same fade pair. The !! throws if the fragment has been detached.
            activity!!.supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.fade_in, R.anim.fade_out,
                    R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.full_screen_container, fragment)
                .commit()
        }
    }

    /**
     * Premium is true if either a one-time purchase or a subscription is active.
     */
    private fun refreshPremiumState(){
        viewModel.premium.value = (revenue.get()).isPurchased() || (revenue.get()).isSubscribed()
    }

    private var promoListener = object: PromoListener {
        override fun onShowPromo() {
            (activity as OnShowPromoListener).showPromo("stats")
        }
        override fun onPromoTapped(promoType: Int) {
            viewModel.promotions.tap(promoType)
        }
    }

    /**
     * Both outcomes set the ratingShown flag, and analytics records "0" for a decline and "1" for
     * an acceptance.
     */
    private val ratingListener = object: RatingListener {
        override fun onDeclined() {
            viewModel.ratingEvents.relay.emit(RatingEvent.Declined)
            Preferences.setFlag(viewModel.ratingShown, true)
            Analytics.log(context, "rated", "0")
        }

        override fun onAccepted() {
            viewModel.ratingEvents.relay.emit(RatingEvent.Accepted)
            Preferences.setFlag(viewModel.ratingShown, true)
            Analytics.log(context, "rated", "1")
            Analytics.log(context, "rated", "1")

            // Opens the store page from a string resource with a generic view intent.
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val uri = Uri.parse(getString(R.string.url_play))
            intent.data = uri
            try {
                requireActivity().startActivity(intent)
            } catch (anf: ActivityNotFoundException) {
                // No app can open the store page, so the prompt is recorded as declined
                viewModel.ratingEvents.relay.emit(RatingEvent.Declined)
                Preferences.setFlag(viewModel.ratingShown, true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu would never be called for this fragment.
        super.setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // While the fragment is hidden it adds no items, so the filter action appears only when
        // the screen is visible.
        if (!isHidden){
            inflater.inflate(R.menu.menu_statistics, menu)
            MenuIcons.tint(context, menu)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned here and read later by onViewCreated and onDestroyView, so it
        // must not be accessed before this runs.
        binding = IntelligenceBinding.inflate(inflater, container, false).apply { Toolbars.setUp(toolbar) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The injected adapter can outlive the view, so it is detached to stop it referencing the
        // destroyed RecyclerView.
        binding.recyclerView.adapter = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Other items return false, so another handler can still consume them.
        if (item.itemId == R.id.menu_filter) {
            requireActivity().startActivity(Intent(activity, FiltersActivity::class.java))
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Lets bound layout expressions observe LiveData for as long as the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager =
            object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
                override fun q(): Boolean {
                    return false
                }
            }


        binding.recyclerView.adapter = adapter

        (viewModel.state.value as? IntelligenceViewModel.State.Loaded)?.let { reply ->
            adapter.setItems(reply.items)
        }

        refreshPremiumState()
        // A purchase, restore or update each re-derive the premium flag, and a new listener is
        // added every time the view is created.
        revenue.get().addListener(object: RevenueListener {
            override fun onPurchased() = refreshPremiumState()
            override fun onRestored() = refreshPremiumState()
            override fun onUpdated() = refreshPremiumState()
        })

        // The binding receives every state, but the adapter only takes Loaded items; other states
        // leave the previous items in place.
        viewModel.state.observe(viewLifecycleOwner, { binding.setState(it) })
        viewModel.state.observe(viewLifecycleOwner, { reply ->
            if (reply is IntelligenceViewModel.State.Loaded) adapter.setItems(reply.items)
        })
    }

    companion object {
        /**
         * The provider is keyed on the activity, so the parameter named fragment is in fact an
         * activity.
         */
        fun obtainViewModel(fragment: BaseActivity, factory: IntelligenceViewModelFactory) = fragment.run{ ViewModelProvider(this, factory).get(IntelligenceViewModel::class.java)  }
    }
}
