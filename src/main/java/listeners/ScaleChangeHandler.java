package listeners;

import pdfviewer.PdfPageAdapter;
import zoom.ZoomableImageView;

/**
 * Scale-change listener of a zoomable page; kind 2 (the PDF viewer's pages): a zoomed-in page
 * stops the pager's swiping, so a drag pans the page, until it is zoomed out again.
 */
public final class ScaleChangeHandler implements ZoomableImageView.OnScaleChangeListener {
    public final Object owner;
    public final int kind;
    public final ZoomableImageView view;

    public ScaleChangeHandler(Object owner, int kind, ZoomableImageView view) {
        this.owner = owner;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        // Only kind 2 acts. At scale 1 or less the pager swipes again; above it, a drag stays with
        // the page.
        switch (kind) {
            case 2:
                ((PdfPageAdapter) owner).pdfView.pager.setSwipeEnabled(view.getScale() <= 1f);
                break;
            default:
                break;
        }
    }
}
