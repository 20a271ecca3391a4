package com.ralbelix.myheart.pdf;

import app.myheart.worker.StringUtils;

import Eb.d_2;

import Kb.f_2;

import app.internal.utils.ActionBarHelper;
import app.internal.utils.FragmentHelper;

import Va.b_2;

import app.base2.BaseActivity;

import pdfview.PdfPresenter;

import f8.i;

import app.chart2.p_2;

import ref.ViewReference;

import xb.X_2;
import xb.i0_2;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.p0_2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralbelix.extras.ui.PdfView;
import com.ralbelix.myheart.R;

import java.io.File;

/**
 * Shows a PDF built from the stored measurements. Loading is started in onResume, the renderer is
 * released in onPause, and the load is cancelled in onDestroy.
 */
public class PdfViewActivity extends BaseActivity implements b_2 {
    public volatile Ta.b_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public PdfViewActivity() {
        r(new Ea.a_2(this, 10));
    }

    @Override
    public final p0_2 f() {
        return FragmentHelper.createFactory(this, super.f());
    }

    @Override
    public final Object b() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new Ta.b_2((Activity) this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public final String screenName() {
        return "PDF";
    }

    public PdfPresenter presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before super.onCreate and setContentView. Once
        // content is set, Android throws.
        this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(2131558659);
        Toolbar toolbar = findViewById(R.id.toolbar);
        N(toolbar);
        ActionBarHelper.setActionBarTitle(this, "");
        setTitle("");

        // the progress bar is wrapped but not handed to the presenter
        new ViewReference((ProgressBar) findViewById(R.id.progress));
        // The presenter reaches the view only through this reference, and onResume and onPause
        // read it back with get().
        presenter.pdfView = new ViewReference((PdfView) findViewById(R.id.pdfView));

        final String event = "export_data";
        final Bundle params = StringUtils.bundleOf("action", "preview");
        oe.c_2.a.a("Track event %s, with params: %s", event, params.toString());
        FirebaseAnalytics.getInstance(this);
        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Logged with the "preview" action under the "export_data" event.
        firebaseAnalytics.a(params, event);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        final PdfPresenter pdfPresenter = this.presenter;
        final d_2 disposable = pdfPresenter.disposable;
        // State is reset only when a load was started. Clearing the URI and the loaded flag makes
        // the next onResume take the full reload path.
        if (disposable != null) {
            disposable.a();
            pdfPresenter.disposable = null;
            pdfPresenter.loaded = false;
            pdfPresenter.pdfUri = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finishAfterTransition();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // release the pdf renderer and refresh the pages
        final PdfView view = (PdfView) presenter.pdfView.get();
        final String message = "Schedule release " + view.hashCode();
        final Object[] args = new Object[0];
        oe.c_2.a.a(message, args);
        try {
            // The renderer is closed under rendererLock, so code holding the same lock never uses
            // a closed renderer. Setting it to null marks it as released.
            synchronized (view.rendererLock) {
                final PdfRenderer renderer = view.renderer;
                if (renderer != null) {
                    renderer.close();
                    view.renderer = null;
                }
            }
        } catch (Exception e) {
            oe.c_2.a(e);
        }
        // The pager adapter is notified so that pages are redrawn after the renderer is gone.
        final g3.a_2 adapter = view.pager.getAdapter();
        if (adapter != null) {
            synchronized (adapter) {
                final DataSetObserver observer = adapter.b;
                if (observer != null) {
                    observer.onChanged();
                }
            }
            adapter.a.notifyChanged();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.setTitle(2131952288);
        final Bitmap imageBitmap = (Bitmap) this.getIntent().getParcelableExtra("extra_preview");
        final PdfPresenter pdfPresenter = this.presenter;
        final Context applicationContext = getApplicationContext();
        final String message = "Setting pdfview: " + ((PdfView) pdfPresenter.pdfView.get()).hashCode();
        final Object[] args = new Object[0];
        final oe.a_2 logger = oe.c_2.a;
        logger.a(message, args);
        ((PdfView) pdfPresenter.pdfView.get()).setPreview(imageBitmap);
        ((PdfView) pdfPresenter.pdfView.get()).setInteractive(true);
        // The stored URI is reused only if a load was started and the file still exists on disk.
        // Otherwise the PDF is built again from the measurements.
        if (pdfPresenter.disposable != null && pdfPresenter.pdfUri != null && new File(pdfPresenter.pdfUri.getPath()).exists()) {
            logger.a("Already loaded");
            // The file exists but has not been rendered yet, for example after onPause released
            // the renderer.
            if (!pdfPresenter.loaded && pdfPresenter.pdfUri != null) {
                logger.a("Load pre fetched");
                pdfPresenter.loadPdf(pdfPresenter.pdfUri);
            }
        } else {
            // The measurements are fetched on f_2.b and the results are delivered on ob.b_2.a().
            // The disposable is kept so that onDestroy can cancel the work.
            final i0_2 measurements = pdfPresenter.dataController.repository.getMeasurements().k().t(f_2.b);
            final sa.b_2 onNext = new sa.b_2(pdfPresenter, 0);
            final i emptyConsumer = tb.b_2.d;
            final tb.a_2 emptyAction = tb.b_2.c;
            final xb.z_2 withSideEffect = new xb.z_2(measurements, onNext, emptyConsumer);
            final p_2 mapper = new p_2(pdfPresenter, 5, applicationContext);
            pdfPresenter.disposable = (d_2) new X_2(withSideEffect, mapper, 0).o(ob.b_2.a()).q(new sa.b_2(pdfPresenter, 1), new sa.b_2(pdfPresenter, 2), emptyAction);
        }
    }
}
