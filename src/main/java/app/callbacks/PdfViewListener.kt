package app.callbacks

import android.net.Uri
import android.view.View
import app.export.ExportDataFragment
import com.ralbelix.extras.ui.PdfView
import pdfviewer.ActionClickListener

/**
 * Click listener of the export screen's PDF preview: opens the full viewer on the previewed file.
 */
class PdfViewListener(
    @JvmField val fragment: ExportDataFragment,
    @JvmField val uri: Uri,
    @JvmField val pdfView: PdfView,
    @JvmField val kind: Int
) : View.OnClickListener {

    /**
     * Nothing is kept between clicks. Each click builds a new ActionClickListener with this
     * listener as its source of uri and view.
     */
    override fun onClick(view: View) {
        // Kind 0 opens PdfViewActivity with this uri and the shown page.
        ActionClickListener(pdfView, 0, this).onClick(view)
    }
}
