/*
 * Provides the weight page inside DataFragment: two number pickers give whole units and tenths,
 * and the combined value goes to the parent's setWeight whenever the toggle LiveData is not false.
 * Injection is wired by hand in Hilt's style. Attaching wraps the context, builds the component
 * lazily and fills a ViewModelFactory, which onCreate then uses to get the WeightViewModel, so
 * attach must come before create. On attach the page also registers in the parent's `listeners`
 * set and removes itself on detach, so the parent's save reaches clear(). The pickers start from a
 * weight argument, otherwise from the latest stored measurement.
 */
package app.input

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.AppComponent
import app.di.component.UserDataController
import app.databinding.PickerBindingBase
import app.internal.utils.ReflectionFacade
import app.di.component.MeasurementCursor
import app.internal.utils.ThemeColors
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class WeightFragment : Fragment(), TagEditListener, GeneratedComponentManager<Any> {

    /**
     * Created once by initContextWrapper and returned by getContext for the rest of the
     * attachment.
     */
    var contextWrapper: ContextWrapper? = null
    /**
     * When false and there is no base context, getContext returns null instead of a wrapper.
     */
    var contextInjected = false
    /**
     * Volatile because generatedComponent reads it outside the lock as part of double-checked
     * locking.
     */
    @Volatile var generatedComponentManager: FragmentComponentManager? = null
    lateinit var factory: ViewModelFactory
    lateinit var binding: PickerBindingBase
    lateinit var model: WeightViewModel
    val componentLock = Any()
    /**
     * Ensures injectFragment builds the factory only once per instance, even though both onAttach
     * overloads call it.
     */
    var componentInjected = false

    val disposables = CompositeDisposable()

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // Rejects reattaching to a different activity while an old wrapper exists, since the
        // wrapper is bound to the first one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initContextWrapper()
        injectFragment()
    }

    override fun onAttach(context: Context) {
        // attachContext performs super.onAttach. The parent must be a DataFragment; the cast
        // throws if the parent is absent or of another type.
        attachContext(context)
        (parentFragment as DataFragment).listeners.add(this)
    }

    override fun onDetach() {
        (parentFragment as DataFragment).listeners.remove(this)
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `factory` is assigned by injectFragment during attach, so it is set before onCreate. The
        // provider returns the same view model for the same store.
        val viewModelFactory = factory
        model = ViewModelProvider(viewModelStore, viewModelFactory).get(WeightViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PickerBindingBase.inflate(inflater, viewGroup, false)
        binding.setViewModel(model)
        binding.lifecycleOwner = viewLifecycleOwner
        // The unit preference defaults to -1 when unset and is shown between brackets.
        binding.statusText.text = "[" + ReflectionFacade.getWeightUnit(context,
                PreferenceManager.getDefaultSharedPreferences(context).getInt("WEIGHT_UNIT", -1)) + "]"
        binding.statusText.setOnClickListener { clear() }
        // Runs once with the pickers' current values, so the parent receives a weight immediately
        // when the toggle is on.
        updateWeightFromPickers()
        binding.iconView.setOnClickListener { clear() }
        binding.primaryPicker.onValueChangedListener = { _, _, _ -> updateWeightFromPickers() }
        binding.secondaryPicker.onValueChangedListener = { _, _, _ -> updateWeightFromPickers() }
        binding.actionButton.setOnClickListener { updateWeightFromPickers() }
        binding.labelText.setTextColor(ThemeColors.weightColor)
        binding.primaryPicker.setActiveNumberColor(ThemeColors.weightColor)
        binding.secondaryPicker.setActiveNumberColor(ThemeColors.weightColor)
        // The switch starts from the stored preference, false if unset. Changing it writes only
        // the LiveData, not the preference.
        binding.enableSwitch.isChecked = model.preferences.getBoolean(model.weightToggleKey, false)
        binding.enableSwitch.setOnCheckedChangeListener { _, isChecked ->
            model.getWeightToggleLiveData().value = isChecked
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing keeps the CompositeDisposable usable, so a recreated view on this same
        // instance can add its entry subscription again.
        disposables.clear()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater get the component-aware context wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bundle.getFloat gives 0f for an absent key, and the result is null only when there is no
        // arguments bundle; either case takes the stored-data branch.
        val weight = arguments?.getFloat("KEY_WEIGHT")
        if (weight != null && weight > 0f) {
            setPickerValues(weight)
            // A weight argument forces the toggle on and hides the switch, so the page always
            // reports that weight.
            model.getWeightToggleLiveData().value = true
            binding.enableSwitch.visibility = View.GONE
        } else {
            // Without a weight argument the pickers start from the stored data.
            val viewModel = model
            // Empty entry lists are filtered out, so with no entries neither callback runs and the
            // pickers keep their layout defaults. The list holds the latest entry; a weight of 0
            // there is out of range and leaves the pickers as they are.
            disposables.add(
                    (viewModel.data.measurements.observeLatest() as Observable<MeasurementCursor>)
                            .map { cursor -> if (cursor.moveToFirst()) listOf(cursor.measurement) else emptyList() }
                            .filter { entries -> entries.isNotEmpty() }
                            .subscribeOn(Schedulers.io())
                            .map { entries -> entries.first().weight }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    {
                                        setPickerValues(it)
                                    },
                                    {
                                        // On an error the pickers fall back to the view model's
                                        // default; 80f sets them to 80 and 0.
                                        setPickerValues(model.defaultWeight)
                                    }
                            )
            )
        }
    }

    /**
     * Double-checked locking creates the manager once even when called from several threads.
     */
    override fun generatedComponent(): Any {
        if (generatedComponentManager == null) {
            synchronized(componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = FragmentComponentManager(this)
                }
            }
        }
        return generatedComponentManager!!.generatedComponent()
    }

    override fun clear() {
        // Resets the toggle to the stored preference, discarding any switch change the user made.
        // When the preference is on, the current picker values are pushed again; the pickers
        // themselves are not reset.
        model.getWeightToggleLiveData().value = model.preferences.getBoolean(model.weightToggleKey, false)
        if (model.preferences.getBoolean(model.weightToggleKey, false)) {
            updateWeightFromPickers()
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun getContext(): Context? {
        // Before attach this returns null unless the flag allows the wrapper to be built without a
        // base context.
        if (super.getContext() == null && !contextInjected) {
            return null
        }
        initContextWrapper()
        return contextWrapper
    }

    fun initContextWrapper() {
        // Only the first call creates the wrapper and reads the flag; later calls keep both.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    fun injectFragment() {
        if (!componentInjected) {
            componentInjected = true
            // The generated component must be an AppComponent, and the factory receives the data
            // controller and the application from it.
            val component = generatedComponent() as AppComponent
            val viewModelFactory = ViewModelFactory(1)
            val singletonComponent = component.appModule
            viewModelFactory.dataController = singletonComponent.dataControllerProvider.get() as UserDataController
            viewModelFactory.context = ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                    singletonComponent.applicationContextModule)
            factory = viewModelFactory
        }
    }

    fun attachContext(context: Context) {
        // Calls the fragment's own onAttach(Context), which also dispatches to the deprecated
        // Activity overload, and then injects.
        super.onAttach(context)
        initContextWrapper()
        injectFragment()
    }

    fun updateWeightFromPickers() {
        // Only an explicit false stops the update, so a toggle that is still null lets the value
        // through.
        if (model.getWeightToggleLiveData().value == false) return
        val decimal = binding.primaryPicker.value
        val fraction = binding.secondaryPicker.value
        // The integer tenths become a decimal: a primary of 72 and a secondary of 5 give 5 / 10f +
        // 72 = 72.5.
        val weight = fraction / 10f + decimal
        (parentFragment as DataFragment).setWeight(weight)
    }

    fun setPickerValues(weight: Float) {
        // Values outside (0, 500] leave the pickers unchanged; for example, 0 and 600 are both
        // ignored.
        if (weight <= 0 || weight > 500) return
        // This splits on either separator. For 72.5 the pickers get 72 and 5. The Float text
        // always has a fraction digit, for example 80.0 gives 80 and 0, so the secondary falls
        // back to 0 only if there is no second part. Only the first fraction digit, the tenths, is used.
        with(weight.toString().split(',', '.')) {
            val valuePrimary = first().toInt()
            binding.primaryPicker.setValue(valuePrimary)
            val valueSecondary = getOrNull(1)?.take(1)?.toInt() ?: 0
            binding.secondaryPicker.setValue(valueSecondary)
        }
    }
}
