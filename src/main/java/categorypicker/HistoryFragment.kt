/*
 * Hosts a bottom-bar navigation screen whose navigator receives the bar in onCreateView and is
 * then wired up in onViewCreated. onViewCreated also subscribes to measurement and user streams.
 * Measurement cursors are pushed into the navigator. User lists toggle the profile button, which
 * shows only when there is more than one user. Clicks on the profile and action buttons are sent
 * to the host as string values through the callback captured in onAttach. All Rx subscriptions
 * share one CompositeDisposable that is cleared in onDestroyView, and coroutine collectors are
 * tied to the view lifecycle. Settings selections are forwarded to the child fragment in
 * details_container.
 */
package categorypicker

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.ralbelix.myheart.R

import app.callback.ValueCallback
import app.cards.CardFactory
import com.ralbelix.myheart.MyHeartActivity
import app.di.component.MeasurementCursor
import app.home.ItemsFactory
import app.presenter.ErasePresenter
import app.measurement.Measurement
import app.filter3.MainNavigator
import app.delegates.FragmentHost
import app.measurements.ui.SettingsMediator
import app.pages.ClosablePage
import app.di.component.UserDataController
import app.measurement.User
import views.DependencyResolver

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

import timber.log.Timber

/**
 * This fragment load main fragment UI.
 */
class HistoryFragment : HiltFragmentBase(), SettingsMediator, ClosablePage {
    /**
     * Set in onAttach by casting the host context, so a host that does not implement ValueCallback
     * fails there with a ClassCastException.
     */
    private lateinit var receiver: ValueCallback
    /**
     * Read only in onRequestPermissionsResult, which forwards one result to it and then resets it
     * to null.
     */
    private var permissionHandler: FragmentHost? = null
    /**
     * Gathers every Rx subscription made in onViewCreated so onDestroyView can cancel them in one
     * call; clear() leaves it usable when a new view is created.
     */
    private val disposables = CompositeDisposable()
    /**
     * The tabs navigation controller.
     */
    lateinit var navigator: MainNavigator
    lateinit var userData: UserDataController
    lateinit var itemsFactory: ItemsFactory
    lateinit var erasePresenter: ErasePresenter
    lateinit var cardFactory: CardFactory

    /**
     * Assigned in onCreateView, so onViewCreated and every callback that touches the bottom bar
     * depend on that having run first.
     */
    lateinit var binding: DependencyResolver

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must come before onViewCreated, which sends values through receiver straight away.
        receiver = context as ValueCallback
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_home, container, false)
        binding = DependencyResolver.bind(root)
        // The navigator gets the bottom bar view here; onViewCreated then registers its listeners
        // and calls the no-argument setup, in that order.
        navigator.setup(binding.bottomBar.root)
        return root
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navigator.registerListeners()
        navigator.setup()

        // Work runs on the computation scheduler and results arrive on the main thread; if the
        // cast to MeasurementCursor throws, RxJava routes it to the error lambda, which logs it
        // and ends this subscription.
        userData.measurements.observeLatest().subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onMeasurementsUpdate(it as MeasurementCursor) }, { e -> Timber.e(e as Throwable) })
            .let(disposables::add)

        // erasePresenter is invoked as a function to obtain its stream; each emitted list goes to
        // onSuspendedMeasurementUpdate on the main thread.
        erasePresenter().subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onSuspendedMeasurementUpdate, { e -> Timber.e(e) })
            .let(disposables::add)
        // update() runs only once the view lifecycle reaches STARTED, and the coroutine is
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            cardFactory.update()
        }
        // Sends a fixed key to the host each time a view is created.
        receiver.onValue("ca.n")
        // combineLatest emits a pair only after both the current-user stream and the users stream
        // have produced a value, and again on each later emission from either.
        Flowable.combineLatest(
            userData.getCurrentUserAsync().subscribeOn(Schedulers.computation()),
            userData.users().subscribeOn(Schedulers.computation())
        ) { user: User, users: List<User> -> Pair(user, users) }
            .observeOn(AndroidSchedulers.mainThread()).subscribe(::onUsersUpdate)
            .let(disposables::add)

        // Sets the initial visibility once the first users list arrives. The profile button is
        // shown only when there is more than one user, and onUsersUpdate keeps it in step
        // afterwards.
        userData.users().take(1).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ users -> binding.bottomBar.profile.visibility =
                if (users.size > 1) View.VISIBLE else View.GONE }, { e -> Timber.e(e) })
            .let(disposables::add)
        // Both click handlers only send a key string to the host; the host decides what happens
        // next.
        binding.bottomBar.profile.setOnClickListener {
            receiver.onValue("change_user")
        }
        // actionButton is nullable on the binding, so here and in the collector below nothing
        // happens when the layout has no such button.
        binding.actionButton?.setOnClickListener {
            receiver.onValue("add_measurement")
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // filterNotNull leaves the button as it is until the first non-null value;
            // collectLatest drops any stale value if a newer one arrives.
            itemsFactory.visible.filterNotNull().collectLatest { visible ->
                binding.actionButton?.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }

    private fun onMeasurementsUpdate(measurements: MeasurementCursor) {
        navigator.setMeasurements(measurements)
    }

    private fun onSuspendedMeasurementUpdate(measurements: List<Measurement>) {
    }

    /**
     * Only the list size matters: 2 users gives VISIBLE, 1 or 0 gives GONE. The current user in
     * first is ignored.
     */
    private fun onUsersUpdate(users: Pair<User, List<User>>) {
        binding.bottomBar.profile.visibility = if (users.second.size > 1) View.VISIBLE else View.GONE
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Forwards the result to the pending handler once, then drops it so later results are not
        // forwarded; the handler must also be a Fragment or the cast throws.
        permissionHandler?.let {
            (it as Fragment).onRequestPermissionsResult(requestCode, permissions, grantResults)
            permissionHandler = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView(); the cast with !! requires the fragment to still be
        // attached to a MyHeartActivity.
        disposables.clear()
        (activity as MyHeartActivity?)!!.setBottomBarVisible(true, false)
    }

    /**
     * Goes back to the first page of the navigation bar.
     * @return true if the close signal was handled, false if the first page is already shown
     */
    override fun close(): Boolean = navigator.close()

    /**
     * Opens a page of the bottom bar (0 = input).
     */
    fun showPage(page: Int) = navigator.showPage(page)

    override fun onAdapterTypeSelected(state: Int, settingsFragment: Fragment) {
        // Only a ClassCastException is caught and logged, so a child fragment of the wrong type
        // does not crash the call.
        try {
            (childFragmentManager.findFragmentById(R.id.details_container) as SettingsMediator)
                .onAdapterTypeSelected(state, settingsFragment)
        } catch (e: ClassCastException) {
            Log.e("ca.n", "Fragment is not a FragmentSettingsMediator")
        }
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
