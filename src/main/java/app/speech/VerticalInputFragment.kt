/*
 * Runs the vertical input screen. onCreateView inflates the binding and attaches click, focus,
 * check and slider listeners. onViewCreated binds the view model and observes its live values.
 * Save, speech and onboarding work runs through listener objects that hold this fragment. The
 * binding is lateinit and is set in onCreateView, so reading it earlier throws. Rx subscriptions
 * and animators live in fragment-level lists that onDestroyView clears, while the speech
 * recognizer is destroyed only in onDestroy.
 */
package app.speech

import android.animation.Animator
import android.os.Bundle
import android.os.Vibrator
import android.preference.PreferenceManager
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import app.databinding.VerticalDataBindingBase
import app.export.FieldTextWatcher
import app.export.ObserverFunctionAdapter
import app.input.SpeechListener
import app.internal.utils.ActionBarHelper
import app.internal.utils.ReflectionFacade
import app.internal.utils.ToolbarHelper
import app.premium.AdRemovalManager
import app.premium.DispatchingClickListener
import app.filter.CheckedChangeListener
import app.util2.DispatchLambda
import logging.Logs
import app.backup.CheckedChangeDispatcher
import app.dispatch.TaggedDispatcher
import app.dispatch2.CaseLambda
import app.export.ExportDataFragment
// cut: waits for app.common.FocusChangeHandler (missing); restore when it is written
// import app.common.FocusChangeHandler
import app.input.FlowHandler
import tags.Tag
// cut: waits for content.FragmentContent (missing: the rating card's compose content, SpeechComposable's mode 0); restore when it compiles
// import app.speech.SpeechComposable
import app.calm.CalmWarningCallback

import com.ralbelix.myheart.MyHeartActivity
import com.ralbelix.myheart.R
import com.ralbelix.myheart.input.vertical.VerticalDataViewModel

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.ArrayList

import javax.inject.Inject
import javax.inject.Provider

class VerticalInputFragment : BaseHiltFragment(), CalmWarningCallback {

    @Inject lateinit var speechParser: SpeechListener
    @Inject
    lateinit var revenue: Provider<AdRemovalManager>
    @Inject
    lateinit var haptic: Vibrator
    /**
     * viewModels reads this factory lazily on the first access to viewModel, so it must be
     * assigned before then or the lateinit access throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: VerticalDataViewModel by viewModels { viewModelFactory }
    /**
     * It is cleared rather than disposed in onDestroyView, so it still accepts new subscriptions
     * when the view is recreated.
     */
    val disposables = CompositeDisposable()
    /**
     * Every animator added here is cancelled and removed in onDestroyView.
     */
    val animators = ArrayList<Animator>()
    private val viewAnimators = ArrayList<ViewPropertyAnimator>()
    lateinit var binding: VerticalDataBindingBase

    private val backPressCallback = SpeechStatePresenter(this)

    /**
     * Both launchers request a single permission and report to WeatherToggleCallback, differing
     * only in mode 0 or 1. They are registered as fields because registerForActivityResult must
     * run before the fragment is created.
     */
    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            WeatherToggleCallback(this, 0)
    )

    val retryPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            WeatherToggleCallback(this, 1)
    )

    init {
        // Calling setHasOptionsMenu(true) makes the host call onCreateOptionsMenu and
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(
            menu: Menu,
            inflater: MenuInflater
            ) {
        inflater.inflate(R.menu.option, menu)
        ActionBarHelper.prepareMenu(
                context, menu)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            group: ViewGroup?,
            savedInstanceState: Bundle?
            ): View {
        val binding = VerticalDataBindingBase.inflate(inflater, group, false)
        // Assigned first so the lateinit field is ready for the listeners built below and for the
        // observers set up in onViewCreated.
        this.binding = binding
        ToolbarHelper.setup(binding.toolbar, requireActivity())
        binding.nameInput.onFocusChangeListener = FocusKeyboardHider()
        // MenuItemClickListener is one class whose behaviour is picked by the number passed with
        // this fragment; each view in this method gets a different number, from 0 to 12.
        binding.nameInput.setOnClickListener(MenuItemClickListener(this, 11))
        binding.searchInput.setOnClickListener(MenuItemClickListener(this, 12))
        binding.trailingIcon.setOnClickListener(DispatchingClickListener(this, 10, binding))
        binding.descriptionText.setOnClickListener(MenuItemClickListener(this, 0))
        binding.tagsPicker.onTagEditListener = TaggedDispatcher(23, this, binding, false)
        binding.statusText.setOnClickListener(MenuItemClickListener(this, 1))
        binding.unitText.setOnClickListener(MenuItemClickListener(this, 2))
        binding.hintText.setOnClickListener(MenuItemClickListener(this, 3))
        binding.labelText.setOnClickListener(MenuItemClickListener(this, 4))
        // The cancel button is shown only when the device offers speech recognition, and the same
        // check is recorded as the speech user property.
        val recognitionAvailable = SpeechRecognizer.isRecognitionAvailable(speechParser.context)
        binding.cancelButton.visibility = if (recognitionAvailable) View.VISIBLE else View.GONE
        Logs.setUserProperty(requireContext(), "speech", if (recognitionAvailable) "supported" else "unsupported")
        binding.resetButton.setOnClickListener(MenuItemClickListener(this, 5))
        viewModel.speechState.observe(viewLifecycleOwner, ObserverFunctionAdapter(5, DispatchLambda(binding, 15, this)))
        binding.infoIcon.setOnClickListener(MenuItemClickListener(this, 6))
        binding.leadingIcon.setOnClickListener(MenuItemClickListener(this, 7))
        binding.actionIcon.setOnClickListener(MenuItemClickListener(this, 8))
        val model = viewModel
        // The switch starts from the stored preference under weightToggleKey, false when absent.
        // It is set before its listener is attached, so this initial value does not fire the
        // listener.
        binding.enableSwitch.isChecked = model.preferences.getBoolean(model.weightToggleKey, false)
        binding.enableSwitch.setOnCheckedChangeListener(CheckedChangeDispatcher(3, this))
        binding.tagsPicker.tagList
                .add(FlowHandler(1, this))
        binding.thirdPicker.listeners.add(VolumeSliderListener(this))
        binding.fourthPicker.listeners.add(PitchSliderListener(this))
        binding.firstPicker.listeners.add(SpeedSliderListener(this))
        binding.fifthPicker.listeners.add(GainSliderListener(this))
        binding.secondPicker.listeners.add(DepthSliderListener(this))
        binding.saveButton.setOnClickListener(MenuItemClickListener(this, 9))
        // cut: waits for content.FragmentContent (missing: the rating card's compose content, SpeechComposable's mode 0); restore when it compiles
        // binding.composeHost.setContent(SpeechComposable(this, 1))
        binding.summaryText.setOnClickListener(MenuItemClickListener(this, 10))
        return this.binding.root
    }

    override fun onDestroy() {
        val parser = speechParser
        // runCatching covers both the cast and destroy, so a recognizer value that is null or of
        // another type does not crash onDestroy.
        runCatching {
            (parser.speechRecognizer.value as SpeechRecognizer).destroy()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        disposables.clear()
        // Animators are cancelled before the view goes away so none keeps driving detached views,
        // and the lists are emptied for the next view.
        animators.forEach { it.cancel() }
        animators.clear()
        viewAnimators.forEach { it.cancel() }
        viewAnimators.clear()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both actions cast the host to MyHeartActivity, which throws ClassCastException under any
        // other activity.
        when (item.itemId) {
            R.id.action_layout -> {
                (activity as MyHeartActivity).toggleVerticalLayout()
                return true
            }
            R.id.action_export_data -> {
                (activity as MyHeartActivity)
                        .mediator
                        .showFragment(ExportDataFragment::class.java.name, false)
            }
        }
        return false
    }

    override fun onViewCreated(
            view: View,
            bundle: Bundle?
            ) {
        val binding = binding
        // cut: waits for app.common.FocusChangeHandler (missing); restore when it is written
        // binding.valueInput.onFocusChangeListener = FocusChangeHandler(3, binding)
        binding.valueInput.addTextChangedListener(FieldTextWatcher(2, this))
        // Setting viewModel and lifecycleOwner lets the layout's binding expressions read the view
        // model's LiveData and update only while the view lifecycle is active.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Every observer uses viewLifecycleOwner, so it is removed when the view is destroyed and
        // is not registered twice when the view is recreated.
        viewModel.date.observe(viewLifecycleOwner, DateTimeToggleObserver(this, binding))
        // SliderValueObserver is one class whose number picks the slider: systolic 2, diastolic 0,
        // pulse 1, weight 3, additional value 4.
        viewModel.systolic.observe(viewLifecycleOwner, SliderValueObserver(binding, 2))
        viewModel.diastolic.observe(viewLifecycleOwner, SliderValueObserver(binding, 0))
        viewModel.message.observe(viewLifecycleOwner, ObserverHandler(this, 0))
        viewModel.pulse.observe(viewLifecycleOwner, SliderValueObserver(binding, 1))
        viewModel.weight.observe(viewLifecycleOwner, SliderValueObserver(binding, 3))
        viewModel.weightEnabled.observe(viewLifecycleOwner, DateTimeToggleObserver(binding, this, 1))
        viewModel.additionalValue.observe(viewLifecycleOwner, SliderValueObserver(binding, 4))
        viewModel.additionalValueEnabled.observe(viewLifecycleOwner, DateTimeToggleObserver(binding, this, 2))
        // The tag list's case (23) of the merged app/dispatch2/CaseLambda, excluded while its other cases need
        // FilterFragment and missing chart/list types.
        viewModel.tags.observe(viewLifecycleOwner, ObserverFunctionAdapter(5) { list -> binding.tagsPicker.items = list as List<Tag> })
        viewModel.events.observe(viewLifecycleOwner, ObserverFunctionAdapter(5, SpeechEventHandler(this, 2)))
        viewModel.result.observe(viewLifecycleOwner, NoOpBooleanObserver())

        binding.summaryText.visibility = if (viewModel.weatherAvailable) View.VISIBLE else View.GONE
        // Reads WEIGHT_UNIT from default preferences, -1 when unset, and shows that unit's name in
        // brackets. The fifth picker then takes the same bracketed text as its unit.
        binding.tagChip.text = "[" + ReflectionFacade.getWeightUnit(context, PreferenceManager.getDefaultSharedPreferences(
                context).getInt("WEIGHT_UNIT", -1)) + "]"
        binding.fifthPicker.setUnit(binding.tagChip.text.toString())
        binding.tagChip.setOnCheckedChangeListener(CheckedChangeListener(this, 1, binding))
        val initialDataHandler = SpeechEventHandler(this, 3)
        // The subscription goes into disposables, so onDestroyView ends it along with the other
        // view-bound streams.
        disposables.add(viewModel.initialData
                .subscribe { initialDataHandler(it) })
    }

    /**
     * Sets v's edit mode to the opposite of the fragment binding's current mode, then marks v's
     * trailing icon selected exactly when edit mode is now on.
     */
    fun toggleEditMode(v: VerticalDataBindingBase) {
        v.tagsPicker.editMode = !binding.tagsPicker.editMode
        binding.tagsPicker.editMode
        val editMode = v.tagsPicker.editMode
        v.trailingIcon.setSelected(editMode)
    }
}
