/*
 * Lets the user pick an oxygen value and passes it to the parent DataFragment. A view-model flag
 * gates the input: while it is off, picker changes are not forwarded. A positive "KEY_OXYGEN"
 * argument or the primary button turns the flag on, and clear() or a status-icon tap turns it off
 * and sends 0. Without such an argument, the picker is seeded from the latest valid measurement,
 * read on the io scheduler and applied on the main thread. That subscription lives until the view
 * is destroyed, and the fragment stays in the parent's listeners from attach to detach.
 */
package app.input

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.app.chart2.RevenueHost
import app.databinding.CounterBinding
import app.di.component.MeasurementCursor
import app.internal.utils.ThemeColors
import app.premium.AdRemovalManager
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber

@AndroidEntryPoint
class OxygenFragment : OxygenHiltFragment(),
    TagEditListener {

    @Inject
    lateinit var factory: ViewModelFactory

    @Inject
    lateinit var revenue: Provider<AdRemovalManager>

    private lateinit var binding: CounterBinding
    private lateinit var model: OxygenViewModel
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as DataFragment).listeners += this
    }

    override fun onDetach() {
        (parentFragment as DataFragment).listeners -= this
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model is scoped to this fragment's own store and built by the injected factory; it
        // must exist before onCreateView binds it.
        model = ViewModelProvider(viewModelStore, factory)[OxygenViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CounterBinding.inflate(inflater, container, false)
        binding.setViewModel(model)
        binding.lifecycleOwner = viewLifecycleOwner
        // Runs after inflation so it reads the picker's starting value; if the flag is false it
        // sends nothing.
        updateOxygenFromModel()
        binding.statusIcon.setOnClickListener { clear() }
        // Each change re-reads the picker through the flag check, so the callback's old and new
        // values are not used.
        binding.valuePicker.onValueChangedListener = { picker, oldVal, newVal ->
            updateOxygenFromModel()
        }
        // Always available in revenue hosts, otherwise only once ads are removed.
        binding.primaryButton.isEnabled = requireActivity() is RevenueHost ||
                revenue.get().areAdsDisabled()
        binding.primaryButton.setOnClickListener {
            // Turning the flag on and sending at once means a tap passes the current picker value
            // even if it never changes afterwards.
            model.flag.value = true
            updateOxygenFromModel()
        }
        binding.valuePicker.setActiveNumberColor(ThemeColors.oxygenColor)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the subscription stops a late measurement from touching this view's binding;
        // clear() keeps the container reusable for the next view.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, and the result is null when there are no
        // arguments at all.
        val o2 = arguments?.getInt("KEY_OXYGEN")
        // For example, 97 sets the picker, turns the flag on and sends 97; 0, a missing key or no
        // arguments falls through to the repository.
        if (o2?.let { it > 0 } == true) {
            binding.valuePicker.setValue(o2)
            model.flag.value = true
            updateOxygenFromModel()
        } else {
            with(model) {
                // Inside with(model), repository, isValid and toOxygen all resolve on the view
                // model.
                disposables.add(
                    (repository.measurements.observeLatest() as Observable<MeasurementCursor>)
                        .filter { isValid(it) }
                        .subscribeOn(Schedulers.io())
                        .map { toOxygen(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ oxygen ->
                            if (oxygen > 0) binding.valuePicker.setValue(oxygen)
                        }, {
                            // A stream error is only logged, and it ends the subscription, so
                            // later measurements are not applied.
                            Timber.e(it)
                        })
                )
            }
        }
    }

    override fun clear() {
        // Turning the flag off first keeps later picker changes from overriding the 0 sent to the
        // parent.
        model.flag.value = false
        (parentFragment as DataFragment).setOxygen(0)
    }

    /** Passes the picked value to the parent unless the oxygen input is switched off. */
    fun updateOxygenFromModel() {
        // The flag starts false, so nothing is passed until the input is turned on.
        if (model.flag.value == false) return
        (parentFragment as DataFragment).setOxygen(binding.valuePicker.value)
    }
}
