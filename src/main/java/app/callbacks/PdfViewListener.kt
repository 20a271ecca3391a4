package app.callbacks

import android.net.Uri
import android.view.View
import app.export.ExportDataFragment
import com.ralbelix.extras.ui.PdfView

/**
 * Click listener of the export screen's PDF preview: opens the full viewer on the previewed file.
 */
class PdfViewListener(
    @JvmField val fragment: ExportDataFragment,
    @JvmField val uri: Uri,
    @JvmField val pdfView: PdfView,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // cut: waits for pdfviewer/ActionClickListener.java (excluded-sources.txt; its kind 0 opens PdfViewActivity with this uri and the shown page); restore when it compiles
        // ActionClickListener(pdfView, 0, this).onClick(view)
    }
}
