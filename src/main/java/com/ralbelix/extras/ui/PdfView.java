package com.ralbelix.extras.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pdfviewer.PdfPageAdapter;
import pdfviewer.SafeSwipeViewPager;

/**
 * Shows a PDF file with the platform's PdfRenderer: the first page is drawn into the preview
 * image. A view that is not interactive (the export screen's preview) hands clicks to its
 * listener; an interactive one (the full viewer) shows every page in its pager.
 */
public class PdfView extends FrameLayout {
    /** PdfViews made so far. */
    public static int COUNTER;

    /**
     * Guards renderer and every page render. PdfRenderer allows only one open page, and open() may
     * replace the renderer while another thread draws.
     */
    public final Object rendererLock = new Object();
    public PdfRenderer renderer;
    public final ImageView preview;
    /** The pages, one a pager item (shown when interactive). */
    public final SafeSwipeViewPager pager;
    /** Each page drawn so far, by position. */
    public final Map<Integer, Bitmap> pageBitmaps = new ConcurrentHashMap<>();
    public boolean interactive;

    public PdfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        COUNTER++;
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        preview.setTransitionName("pdf_preview");
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager = new SafeSwipeViewPager(context, null);
        pager.setAdapter(new PdfPageAdapter(this));
        pager.setVisibility(View.GONE);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Opens the file behind uri, closing a renderer opened before, draws its first page and lets
     * the pager show the pages.
     */
    public void open(Uri uri) throws IOException {
        // A missing file throws FileNotFoundException, which is an IOException; a null descriptor
        // is turned into one too.
        ParcelFileDescriptor descriptor = getContext().getContentResolver().openFileDescriptor(uri, "r");
        if (descriptor == null) {
            throw new IOException("No file for " + uri);
        }
        synchronized (rendererLock) {
            // The old renderer is closed before it is replaced, which also releases its file
            // descriptor.
            if (renderer != null) {
                renderer.close();
                renderer = null;
            }
            // On a file PdfRenderer can't read, this throws with renderer already null, so
            // renderPage draws nothing afterwards.
            renderer = new PdfRenderer(descriptor);
            // Bitmaps are keyed by position only, so the old document's pages must go before the
            // new one's are drawn.
            pageBitmaps.clear();
            // A document with no pages leaves the preview showing its previous image.
            if (renderer.getPageCount() > 0) {
                renderPage(this, 0, preview);
            }
        }
        // Notified after the lock is released, so the pager may take the lock again to draw pages.
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Draws the page at position of the open document into target and keeps its bitmap; nothing
     * when no renderer is open.
     */
    public static void renderPage(PdfView view, int position, ImageView target) {
        synchronized (view.rendererLock) {
            if (view.renderer == null) {
                return;
            }
            // position must lie between 0 and getPageCount() - 1, or openPage throws.
            PdfRenderer.Page page = view.renderer.openPage(position);
            // Sized in the page's points, one pixel each. A 612 x 792 page makes a 612 x 792
            // bitmap of 4 bytes a pixel, 1,938,816 bytes.
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
            // Pages are drawn on white; the bitmap starts transparent.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            // Closed before the lock is released, so the next openPage finds no page still open.
            page.close();
            view.pageBitmaps.put(position, bitmap);
            target.setImageBitmap(bitmap);
        }
    }

    /** The image shown before the pages (the shared element of the viewer's transition). */
    public ImageView getPreview() {
        return preview;
    }

    public void setPreview(Bitmap bitmap) {
        preview.setImageBitmap(bitmap);
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
        pager.setVisibility(interactive ? View.VISIBLE : View.GONE);
    }

    public void setListener(View.OnClickListener listener) {
        // Reads interactive when called: call setInteractive first. An interactive view drops any
        // click listener, and a later setInteractive does not bring it back.
        setOnClickListener(interactive ? null : listener);
    }
}
