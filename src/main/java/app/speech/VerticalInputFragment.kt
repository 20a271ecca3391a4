package app.speech

import android.animation.Animator
import android.os.Bundle
import android.preference.PreferenceManager
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels

import app.analytics.Analytics
import app.common.EditTagsClickListener
import app.common.FocusChangeHandler
import app.common.SpeechStateHandler
import app.common.SwitchListener
import app.common.TagEditHandler
import app.common.TagsUpdateHandler
import app.common.WeightUnitListener
import app.delegates.ForwardingAdapter
import app.core.Provider
import app.databinding.VerticalDataBindingBase
import app.export.ExportDataFragment
import app.export.FieldTextWatcher
import app.entry.FunctionObserver
import app.input.BaseKeyListener
import app.input.SpeechListener
import app.ui.DataInputScreen
import app.util.getWeightUnit
import app.util.setupToolbar
import app.util.tintMenu

import com.ralbelix.myheart.MyHeartActivity
import com.ralbelix.myheart.R
import com.ralbelix.myheart.input.vertical.VerticalDataViewModel

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.ArrayList

import javax.inject.Inject

/**
 * Hosts the vertical data entry form, wiring view clicks, sliders, speech toggles and view model
 * observers to the binding.
 */
class VerticalInputFragment : BaseHiltFragment(), DataInputScreen {

    @Inject lateinit var speechParser: SpeechListener
    @Inject
    lateinit var dictationHelper: Provider
    @Inject
    lateinit var dictationController: ForwardingAdapter

    val viewModel: VerticalDataViewModel by viewModels()
    private val disposables = CompositeDisposable()
    private val animators = ArrayList<Animator>()
    private val viewAnimators = ArrayList<ViewPropertyAnimator>()
    lateinit var binding: VerticalDataBindingBase

    /**
     * Built at construction so the same instance exists before any view is created.
     */
    private val backPressCallback = SpeechStatePresenter(this)

    /**
     * Both launchers are registered as property initializers, since registerForActivityResult must
     * be called before the fragment reaches the started state.
     */
    private val micPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            PermissionResultCallback(this, 0)
    )

    private val permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            PermissionResultCallback(this, 1)
    )

    /**
     * Opts in to options menu callbacks so onCreateOptionsMenu and onOptionsItemSelected are
     * invoked.
     */
    init {
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(
            menu: Menu,
            inflater: MenuInflater
            ) {
        inflater.inflate(R.menu.option, menu)
        tintMenu(
                context, menu)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            group: ViewGroup?,
            savedInstanceState: Bundle?
            ): View {
        // Inflated with attachToRoot false; the fragment manager attaches the returned root
        // itself.
        val binding = VerticalDataBindingBase.inflate(inflater, group, false)
        // Stored in the lateinit field before any listener is built, because several listeners and
        // onViewCreated read it back.
        this.binding = binding
        setupToolbar(binding.toolbar, requireActivity())
        binding.inputField.onFocusChangeListener = FocusKeyboardHider()
        binding.dateField.setOnClickListener(InputClickListener(this, 11))
        binding.timeField.setOnClickListener(InputClickListener(this, 12))
        binding.tvEditTags.setOnClickListener(EditTagsClickListener(this, 10, binding))
        binding.addTag.setOnClickListener(InputClickListener(this, 0))
        binding.tags.setOnTagEditListener(TagEditHandler(23, this, binding, false))
        binding.systolicLabel.setOnClickListener(InputClickListener(this, 1))
        binding.diastolicLabel.setOnClickListener(InputClickListener(this, 2))
        binding.pulseLabel.setOnClickListener(InputClickListener(this, 3))
        binding.weightLabel.setOnClickListener(InputClickListener(this, 4))
        // The dictation controls are hidden when the device has no recognition service, and the
        // same result is recorded as an analytics property.
        val recognitionAvailable = SpeechRecognizer.isRecognitionAvailable(speechParser.context)
        binding.dictate.visibility = if (recognitionAvailable) View.VISIBLE else View.GONE
        Analytics.setProperty(requireContext(), "speech", if (recognitionAvailable) "supported" else "unsupported")
        binding.dictateButton.setOnClickListener(InputClickListener(this, 5))
        viewModel.speechState.observe(viewLifecycleOwner, FunctionObserver(5, SpeechStateHandler(binding, 15, this)))
        binding.noteLabel.setOnClickListener(InputClickListener(this, 6))
        binding.tagsLabel.setOnClickListener(InputClickListener(this, 7))
        binding.doneButton.setOnClickListener(InputClickListener(this, 8))
        val model = viewModel
        // The switch is set from the stored preference before its listener is attached, so
        // restoring the saved state does not fire the change callback.
        binding.switchSpeech.isChecked = model.preferences.getBoolean(model.switchPreferenceKey, false)
        binding.switchSpeech.setOnCheckedChangeListener(SwitchListener(3, this))
        binding.tags.tagList
                .add(BaseKeyListener(1, this))
        binding.seekbarPitch.listener.add(VolumeSliderListener(this))
        binding.seekbarVolume.listener.add(PitchSliderListener(this))
        binding.seekbarSpeed.listener.add(SpeedSliderListener(this))
        binding.seekbarWeight.listener.add(GainSliderListener(this))
        binding.seekBarTemp.listener.add(DepthSliderListener(this))
        binding.btnMic.setOnClickListener(InputClickListener(this, 9))
        binding.btnAge.setContent {
            Content(this@VerticalInputFragment)
        }
        binding.weatherToggle.setOnClickListener(InputClickListener(this, 10))
        // Returns the root of the binding just stored, the same instance as the local binding.
        return this.binding.root
    }

    /**
     * The recognizer outlives individual views, so it is released only when the fragment itself is
     * destroyed; runCatching keeps a failing destroy from stopping super.onDestroy.
     */
    override fun onDestroy() {
        val parser = speechParser
        runCatching {
            parser.speechRecognizer.destroy()
        }
        super.onDestroy()
    }

    /**
     * Subscriptions and animations touch views, so they are cancelled here, before the view
     * hierarchy goes away; the fragment can then build a new view later.
     */
    override fun onDestroyView() {
        disposables.clear()
        animators.forEach { it.cancel() }
        animators.clear()
        viewAnimators.forEach { it.cancel() }
        viewAnimators.clear()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_layout -> {
                (activity as MyHeartActivity).toggleVerticalLayout()
                return true
            }
            // Unlike the layout action, this branch falls through and returns false after showing
            // the export screen.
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
        // Reads the field set in onCreateView, so this must run after it.
        val binding = binding
        binding.edtTitle.onFocusChangeListener = FocusChangeHandler(3, binding)
        binding.edtTitle.addTextChangedListener(FieldTextWatcher(2, this))
        binding.viewModel = viewModel
        // Ties data binding expressions to the view lifecycle rather than the fragment's, so they
        // stop updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.date.observe(viewLifecycleOwner, BindingObserver(this, binding))
        viewModel.systolic.observe(viewLifecycleOwner, ValueObserver(binding, 0))
        viewModel.diastolic.observe(viewLifecycleOwner, ValueObserver(binding, 1))
        viewModel.message.observe(viewLifecycleOwner, FragmentObserver(this, 0))
        viewModel.pulse.observe(viewLifecycleOwner, ValueObserver(binding, 2))
        viewModel.weight.observe(viewLifecycleOwner, ValueObserver(binding, 3))
        viewModel.weightEnabled.observe(viewLifecycleOwner, BindingObserver(binding, this, 1))
        viewModel.additionalValue.observe(viewLifecycleOwner, ValueObserver(binding, 4))
        viewModel.additionalValueEnabled.observe(viewLifecycleOwner, BindingObserver(binding, this, 2))
        viewModel.tags.observe(viewLifecycleOwner, FunctionObserver(5, TagsUpdateHandler(23, binding)))
        viewModel.events.observe(viewLifecycleOwner, FunctionObserver(5, FragmentFunction(this, 2)))
        viewModel.result.observe(viewLifecycleOwner, StatelessObserver())

        binding.weatherToggle.visibility = if (viewModel.weatherAvailable) View.VISIBLE else View.GONE
        // Wraps the stored weight unit in brackets, for example "[kg]"; -1 is passed when the
        // preference has never been set.
        binding.tvWeightGainWeek.text = "[" + getWeightUnit(context, PreferenceManager.getDefaultSharedPreferences(
                context).getInt("WEIGHT_UNIT", -1)) + "]"
        // The slider reuses the bracketed label text as its unit.
        binding.seekbarWeight.setUnit(binding.tvWeightGainWeek.text.toString())
        binding.tvWeightGainWeek.setOnCheckedChangeListener(WeightUnitListener(this, 1, binding))
        val initialDataHandler = FragmentFunction(this, 3)
        // Added to disposables so the subscription is cleared in onDestroyView.
        disposables.add(viewModel.initialData
                .subscribe { initialDataHandler(it) })
    }

    /**
     * Flips tag edit mode and mirrors the new state in the selected state of the edit-tags
     * control.
     */
    fun toggleEditMode(v: VerticalDataBindingBase) {
        v.tags.setEditMode(!binding.tags.getEditMode())
        binding.tags.getEditMode()
        val editMode = v.tags.getEditMode()
        v.tvEditTags.setSelected(editMode)
    }
}
