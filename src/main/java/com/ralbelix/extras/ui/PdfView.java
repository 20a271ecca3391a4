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

import java.io.IOException;

/**
 * Shows a PDF file with the platform's PdfRenderer: the first page is drawn into the preview
 * image. A view that is not interactive (the export screen's preview) hands clicks to its
 * listener.
 */
public class PdfView extends FrameLayout {
    public final Object rendererLock = new Object();
    public PdfRenderer renderer;
    public final ImageView preview;
    public boolean interactive;

    public PdfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Opens the file behind uri, closing a renderer opened before, and draws its first page.
     */
    public void open(Uri uri) throws IOException {
        ParcelFileDescriptor descriptor = getContext().getContentResolver().openFileDescriptor(uri, "r");
        if (descriptor == null) {
            throw new IOException("No file for " + uri);
        }
        synchronized (rendererLock) {
            if (renderer != null) {
                renderer.close();
            }
            renderer = new PdfRenderer(descriptor);
            if (renderer.getPageCount() == 0) {
                return;
            }
            PdfRenderer.Page page = renderer.openPage(0);
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
            // Pages are drawn on white; the bitmap starts transparent.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            preview.setImageBitmap(bitmap);
        }
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void setListener(View.OnClickListener listener) {
        setOnClickListener(interactive ? null : listener);
    }
}
