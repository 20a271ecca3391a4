/*
 * Holds the export screen's views as final fields, each set once by the constructor from the
 * parameter in the same position, so callers read views directly instead of looking them up.
 * getRoot returns the top-level ConstraintLayout to meet the ViewBinding contract.
 */
package app.dispatch;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.ralbelix.extras.ui.PdfView;

/**
 * View binding of the export screen (layout export_data); ExportDataFragment looks the views up.
 */
public final class ExportDataBinding implements ViewBinding {
    /**
     * The top-level layout, and the only view that getRoot returns.
     */
    public final ConstraintLayout root;
    public final Chip csvChip;
    public final TextView exportLabel;
    public final ChipGroup formatGroup;
    public final MaterialButton toggleButton;
    public final LinearLayout loading;
    public final TextInputEditText fileNameInput;
    public final Chip pdfChip;
    /**
     * PdfView comes from the extras UI library rather than from the platform or Material widgets.
     */
    public final PdfView pdfView;
    public final FrameLayout previewContainer;
    /**
     * A ConstraintLayout Group sets visibility on all of its referenced views together; it does
     * not hold them as children.
     */
    public final Group previewGroup;
    public final Button saveButton;
    public final Button shareButton;
    public final TextView tooFewData;
    public final Toolbar toolbar;

    /**
     * Parameters must come in the same order as the fields. Swapping two of the same type, such as
     * the two Chips or saveButton and shareButton, still compiles but binds the wrong views.
     */
    public ExportDataBinding(ConstraintLayout root, Chip csvChip, TextView exportLabel, ChipGroup formatGroup,
            MaterialButton toggleButton, LinearLayout loading, TextInputEditText fileNameInput, Chip pdfChip,
            PdfView pdfView, FrameLayout previewContainer, Group previewGroup, Button saveButton, Button shareButton,
            TextView tooFewData, Toolbar toolbar) {
        this.root = root;
        this.csvChip = csvChip;
        this.exportLabel = exportLabel;
        this.formatGroup = formatGroup;
        this.toggleButton = toggleButton;
        this.loading = loading;
        this.fileNameInput = fileNameInput;
        this.pdfChip = pdfChip;
        this.pdfView = pdfView;
        this.previewContainer = previewContainer;
        this.previewGroup = previewGroup;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.tooFewData = tooFewData;
        this.toolbar = toolbar;
    }

    /**
     * ViewBinding requires this method; the return type narrows View to ConstraintLayout as a
     * covariant override.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
