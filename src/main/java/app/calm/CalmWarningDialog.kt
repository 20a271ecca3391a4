/*
 * Shows a warning dialog from dialog_calm_warning with the systolic, diastolic and pulse
 * percentages of a PreCheckResult passed in the arguments. It checks twelve child views in a fixed
 * order, and the first missing one is named in a NullPointerException. The table, labels, message
 * and title are only checked for presence. The close, skip and calm buttons go to
 * CalmButtonListener with kinds 0, 1 and 2, which select dismiss, ignore and proceed.
 */
package app.calm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.dialogs.BaseFragment
import app.internal.utils.TextUtils2
import app.internal.utils.ViewCompat
import app.speech.PreCheckResult
import com.ralbelix.myheart.R

class CalmWarningDialog : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_calm_warning, container, false)
        // Id reported when a required child view is missing
        var missingId = R.id.calm
        // The view with id calm is a Button and acts as the proceed control, not as a display of
        // calm content.
        val proceedButton = ViewBindings.findChildViewById<Button>(view, R.id.calm)
        if (proceedButton != null) {
            missingId = R.id.close
            val closeButton = ViewBindings.findChildViewById<ImageView>(view, R.id.close)
            if (closeButton != null) {
                missingId = R.id.dataTable
                // Presence-only check: the layout must contain these views even though this code
                // never touches them afterwards.
                if (ViewBindings.findChildViewById<TableLayout>(view, R.id.dataTable) != null) {
                    missingId = R.id.diastolicLabel
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.diastolicLabel) != null) {
                        missingId = R.id.diastolicValue
                        val diastolicValue = ViewBindings.findChildViewById<TextView>(view, R.id.diastolicValue)
                        if (diastolicValue != null) {
                            missingId = R.id.message
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.message) != null) {
                                missingId = R.id.pulseLabel
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.pulseLabel) != null) {
                                    missingId = R.id.pulseValue
                                    val pulseValue = ViewBindings.findChildViewById<TextView>(view, R.id.pulseValue)
                                    if (pulseValue != null) {
                                        missingId = R.id.skip
                                        val skipButton = ViewBindings.findChildViewById<Button>(view, R.id.skip)
                                        if (skipButton != null) {
                                            missingId = R.id.systolicLabel
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.systolicLabel) != null) {
                                                missingId = R.id.systolicValue
                                                val systolicValue = ViewBindings.findChildViewById<TextView>(view, R.id.systolicValue)
                                                if (systolicValue != null) {
                                                    missingId = R.id.title
                                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.title) != null) {
                                                        val root = view as ConstraintLayout
                                                        ViewCompat.applyInsets(root)
                                                        // Each value is formatted with one fixed decimal and
                                                        // a trailing percent sign. Every read of checkResult
                                                        // parses the arguments again, so this happens three
                                                        // times.
                                                        systolicValue.text = "${TextUtils2.formatFixedDecimals(checkResult.systolicPercentage, 1)}%"
                                                        diastolicValue.text = "${TextUtils2.formatFixedDecimals(checkResult.diastolicPercentage, 1)}%"
                                                        pulseValue.text = "${TextUtils2.formatFixedDecimals(checkResult.pulsePercentage, 1)}%"
                                                        // Kind 2 is not matched explicitly by
                                                        // CalmButtonListener; it falls into its else branch,
                                                        // which logs the proceed event and opens
                                                        // CalmFragment.
                                                        closeButton.setOnClickListener(CalmButtonListener(this, 0))
                                                        skipButton.setOnClickListener(CalmButtonListener(this, 1))
                                                        proceedButton.setOnClickListener(CalmButtonListener(this, 2))
                                                        return root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Throws IllegalStateException when the fragment has no arguments bundle, or when the bundle
     * lacks a PreCheckResult under "KEY_CHECK_RESULT".
     */
    val checkResult: PreCheckResult
        get() = requireArguments().getParcelable<PreCheckResult>("KEY_CHECK_RESULT")
            ?: error("Missing argument")
}
