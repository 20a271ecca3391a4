/*
 * Builds the export screen: it inflates the layout, checks that every required child view exists,
 * wires listeners and mirrors ExportViewModel state into the views. The view model is created
 * lazily from pendingExport, so pendingExport must be assigned before viewModel is first read in
 * onViewCreated, onResume or onActivityResult. User edits flow back through FieldTextWatcher,
 * ExportClickListener and CheckedChangeHandler, each given this fragment. LiveData observers bound
 * to viewLifecycleOwner push view-model changes into binding. The error-event subscription lives
 * in disposables and is cleared in onDestroyView, while the export started from a document result
 * is held by the view model's own disposables.
 */
package app.export

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ralbelix.extras.ui.PdfView
import java.io.IOException
import app.callback.ValueCallback
import app.callbacks.PdfViewListener
import app.dispatch.ExportDataBinding
import app.internal.utils.ActionBarHelper
import app.internal.utils.PromoLauncher
import app.premium.OnShowPromoListener
import app.ui.CheckedChangeHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import logging.Logs
import timber.log.Timber
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util2.DispatchLambda as ExportResultHandler

class ExportDataFragment : ExportFragmentBase() {

    /**
     * Assigned in onCreateView, so reading it earlier throws; it is not reset in onDestroyView and
     * keeps the old views until the next onCreateView.
     */
    lateinit var binding: ExportDataBinding

    /**
     * Read by the lazy below on first access only, so it must be set before viewModel is first
     * used.
     */
    lateinit var pendingExport: ExportViewModelFactory

    /**
     * Cleared rather than disposed in onDestroyView, so the same container can take new
     * subscriptions when the view is created again.
     */
    private val disposables = CompositeDisposable()

    /**
     * ViewModelProvider scoped to this fragment returns the same ExportViewModel across view
     * recreation, so view-model state outlives each view.
     */
    private val viewModelLazy: Lazy<Any> = lazy { ViewModelProvider(this, pendingExport).get(ExportViewModel::class.java) }
    val viewModel: ExportViewModel get() = viewModelLazy.value as ExportViewModel

    /**
     * Request code 1 takes the returned document Uri and, if a file name is set, loads the user's
     * measurements once and passes them with the Uri to the result handler; other codes go to the
     * base class.
     */
    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> {
                // No Intent, or an Intent without a Uri, ends here with loadingState untouched.
                if (data == null) return
                val uri = data.data ?: return
                val exportViewModel = viewModel
                val fileName: CharSequence? = exportViewModel.fileName.value
                // A null or empty name emits Failed, which the onViewCreated subscriber shows as a
                // toast, and no export starts.
                if (fileName.isNullOrEmpty()) {
                    exportViewModel.errorEvents.onNext(
                        ExportEvents.Failed
                    )
                    return
                }
                // Turns on the loading view through the observer in onViewCreated; this method
                // never sets it back to false.
                exportViewModel.loadingState.value = true
                // firstOrError keeps only the first emission and fails if the stream completes
                // empty; both the load and the handler run on the IO scheduler, not the main
                // thread, and errors are only logged.
                val disposable = exportViewModel.data.measurements.allUserMeasurements().firstOrError()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({ ExportResultHandler(exportViewModel, 9, uri).invoke(it) }, { e -> Timber.e(e as Throwable) })
                // Kept in the view model's container, so the clear in onDestroyView does not
                // dispose a running export.
                exportViewModel.disposables.add(disposable)
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Needed for onOptionsItemSelected to receive the toolbar's home item.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the container only supplies layout parameters.
        val view = inflater.inflate(2131558496, container, false)

        // Every child view below is required; a missing one fails with its resource name.
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // Each lookup also casts to the expected widget type, so a view of another type throws
        // ClassCastException instead of the NullPointerException from missingView.
        val csvChip = ViewBindings.findChildViewById<View>(view, 2131362035) as Chip? ?: missingView(2131362035)
        val exportLabel = ViewBindings.findChildViewById<View>(view, 2131362195) as TextView? ?: missingView(2131362195)
        val formatGroup = ViewBindings.findChildViewById<View>(view, 2131362201) as ChipGroup? ?: missingView(2131362201)
        val toggleButton = ViewBindings.findChildViewById<View>(view, 2131362206) as MaterialButton? ?: missingView(2131362206)
        val loading = ViewBindings.findChildViewById<View>(view, 2131362373) as LinearLayout? ?: missingView(2131362373)
        val fileNameInput = ViewBindings.findChildViewById<View>(view, 2131362502) as TextInputEditText? ?: missingView(2131362502)
        // Views looked up without a name are only checked for presence and are not passed to
        // ExportDataBinding.
        ViewBindings.findChildViewById<View>(view, 2131362503) as TextInputLayout? ?: missingView(2131362503)
        val pdfChip = ViewBindings.findChildViewById<View>(view, 2131362581) as Chip? ?: missingView(2131362581)
        ViewBindings.findChildViewById<View>(view, 2131362583) as CardView? ?: missingView(2131362583)
        val pdfView = ViewBindings.findChildViewById<View>(view, 2131362582) as PdfView? ?: missingView(2131362582)
        val previewContainer = ViewBindings.findChildViewById<View>(view, 2131362587) as FrameLayout? ?: missingView(2131362587)
        val previewGroup = ViewBindings.findChildViewById<View>(view, 2131362609) as Group? ?: missingView(2131362609)
        ViewBindings.findChildViewById<View>(view, 2131362667) as Button? ?: missingView(2131362667)
        val saveButton = ViewBindings.findChildViewById<View>(view, 2131362684) as Button? ?: missingView(2131362684)
        val shareButton = ViewBindings.findChildViewById<View>(view, 2131362732) as Button? ?: missingView(2131362732)
        ViewBindings.findChildViewById<View>(view, 2131362754) as Space? ?: missingView(2131362754)
        val tooFewData = ViewBindings.findChildViewById<View>(view, 2131362903) as TextView? ?: missingView(2131362903)
        val toolbar = ViewBindings.findChildViewById<View>(view, 2131362904) as Toolbar? ?: missingView(2131362904)
        ViewBindings.findChildViewById<View>(view, 2131362922) as ConstraintLayout? ?: missingView(2131362922)
        ViewBindings.findChildViewById<View>(view, 2131362923) as TextView? ?: missingView(2131362923)

        // The root must be a ConstraintLayout or the cast throws.
        binding = ExportDataBinding(
            view as ConstraintLayout,
            csvChip, exportLabel, formatGroup, toggleButton, loading,
            fileNameInput, pdfChip, pdfView, previewContainer, previewGroup,
            saveButton, shareButton, tooFewData, toolbar
        )
        // The host must be an AppCompatActivity; the toolbar becomes its action bar with an empty
        // title.
        val hostActivity = activity as AppCompatActivity
        hostActivity.setSupportActionBar(binding.toolbar)
        ActionBarHelper.setTitle(hostActivity, "")
        binding.formatGroup.setOnCheckedChangeListener(CheckedChangeHandler(20, this))
        binding.toggleButton.setOnClickListener(ExportClickListener(this, 0))
        // Kind 0 makes the watcher copy each edit into viewModel.fileName.
        fileNameInput.addTextChangedListener(FieldTextWatcher(0, this))
        return binding.root
    }

    override fun onDestroyView() {
        // Stops the error-event subscription so no toasts are shown once the view is gone;
        // LiveData observers are removed by viewLifecycleOwner.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home item is handled; returning false leaves other items to other handlers.
        if (item.itemId != android.R.id.home) {
            return false
        }
        // Up acts the same as Back here.
        requireActivity().onBackPressed()
        return true
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setTitle(2131952511)
        Logs.logScreen(activity, "ExportDataFragment", "Export data")
        // Runs on every resume, so the fileName observer may push a new name into the input field.
        viewModel.refreshFileName()
    }

    /**
     * Must run after onCreateView because it reads binding; the host activity must implement
     * ValueCallback and, for promo events, OnShowPromoListener, or the casts throw.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        (activity as ValueCallback).onValue("Y9.g")
        // observeOn moves events to the main thread before any toast is made.
        val disposable = viewModel.errorEvents.observeOn(AndroidSchedulers.mainThread()).subscribe({ event ->
            if (event == ExportEvents.Saved) {
                Toast.makeText(activity, 2131952122, Toast.LENGTH_LONG).show()
            } else if (event == ExportEvents.Failed) {
                Toast.makeText(activity, 2131952545, Toast.LENGTH_LONG).show()
            } else if (event == ExportEvents.PromoRequired) {
                val i = DEFAULT_REQUEST_CODE
                PromoLauncher.show(activity as OnShowPromoListener, "export")
            }
        }, { e -> Timber.e(e) })
        disposables.add(disposable)
        binding.saveButton.setOnClickListener(ExportClickListener(this, 1))
        binding.shareButton.setOnClickListener(ExportClickListener(this, 2))

        // The inequality check stops a loop: setText fires FieldTextWatcher, which writes
        // fileName, which would call this observer again.
        viewModel.fileName.observe(viewLifecycleOwner) { name ->
            if (binding.fileNameInput.text.toString() != name) {
                binding.fileNameInput.setText(name)
            }
        }
        // shareEnabled drives the preview Group, not the share button; a null value throws at !!.
        viewModel.shareEnabled.observe(viewLifecycleOwner) { visible ->
            binding.previewGroup.visibility = if (!visible!!) View.GONE else View.VISIBLE
        }
        // One flag enables or disables both actions and the name field together.
        viewModel.exportEnabled.observe(viewLifecycleOwner) { enabled ->
            val isEnabled: Boolean = enabled!!
            binding.saveButton.isEnabled = isEnabled
            binding.shareButton.isEnabled = isEnabled
            binding.fileNameInput.isEnabled = isEnabled
        }
        viewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            binding.loading.visibility = if (!isLoading!!) View.GONE else View.VISIBLE
        }
        // Shows either the too-few-data message or the PDF preview, never both; for example, false
        // leaves tooFewData VISIBLE and pdfView GONE.
        viewModel.hasEnoughData.observe(viewLifecycleOwner) { hasEnough: Boolean ->
            binding.tooFewData.visibility = if (!hasEnough) View.VISIBLE else View.GONE
            binding.pdfView.visibility = if (!hasEnough) View.GONE else View.VISIBLE
        }
        // Only PDF and CSV select a chip; any other value leaves the current selection as it is.
        viewModel.formatState.observe(viewLifecycleOwner) { format ->
            val formatGroup = binding.formatGroup
            when (format) {
                ExportFormat.PDF -> formatGroup.check(binding.pdfChip.id)
                ExportFormat.CSV -> formatGroup.check(binding.csvChip.id)
                else -> {}
            }
        }
        viewModel.reportSent.observe(viewLifecycleOwner) { checked ->
            binding.toggleButton.isChecked = checked!!
        }
        // A non-null Uri opens a non-interactive preview with a listener; null hides the preview
        // and its label. An IOException from opening is logged with the Uri and leaves the views
        // unchanged.
        viewModel.uriState.observe(viewLifecycleOwner) { uri: Uri? ->
            try {
                val pdfView = binding.pdfView
                if (uri != null) {
                    pdfView.open(uri)
                    pdfView.setInteractive(false)
                    pdfView.setListener(PdfViewListener(this, uri, pdfView, 7))
                } else {
                    binding.pdfView.visibility = View.GONE
                    binding.exportLabel.visibility = View.GONE
                }
            } catch (e: IOException) {
                Timber.e(e, "URI: $uri")
            }
        }
        // Flip the stored toggle state each time the view is created.
        val toggle = viewModel.loadingSubject
        // value!! requires the subject to already hold a value; an empty subject throws here.
        toggle.onNext(!toggle.value!!)
    }

    /**
     * Hides the soft keyboard for whichever view has focus; with nothing focused it does nothing.
     */
    fun hideKeyboard() {
        val inputMethodManager = (activity as AppCompatActivity)
            .getSystemService("input_method") as InputMethodManager
        val currentFocus = (activity as AppCompatActivity).currentFocus
        if (currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 2)
        }
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0

        init {
            // Parsed when the class loads; the result is not kept.
            Uri.parse("com.android.externalstorage.documents/document/primary:MyHeart")
        }
    }
}
