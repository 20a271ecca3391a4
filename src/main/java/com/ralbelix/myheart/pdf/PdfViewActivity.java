/*
 * Shows a PDF report of the user's measurements through an injected PdfPresenter that holds the
 * pipeline state: its disposable, the written file's Uri and a loaded flag. onCreate wires the
 * PdfView into the presenter and logs an analytics event; onResume shows the preview bitmap passed
 * in the intent and either reloads an existing report file or starts the fetch-and-write pipeline;
 * onPause closes the PdfRenderer and clears loaded; onDestroy cancels the pipeline and resets the
 * presenter. The presenter must be injected before onCreate, which the context-available listener
 * ensures.
 */
package com.ralbelix.myheart.pdf;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.internal.utils.ActionBarHelper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import app.base2.BaseActivity;

import pdfview.PdfPresenter;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import app.base.ActivityModule;
import app.di.component.MeasurementCursor;

import ref.ViewReference;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;
import timber.log.Timber;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralbelix.extras.ui.PdfView;
import com.ralbelix.myheart.R;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import java.io.File;

public class PdfViewActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public PdfViewActivity() {
        addOnContextAvailableListener(context -> {
            // Injected once, when the context is first available, before onCreate.
            if (!injected) {
                injected = true;
                ((ActivityModule) generatedComponent()).injectPdfViewActivity(this);
            }
        });
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final String screenName() {
        return "PDF";
    }

    public PdfPresenter presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView add content,
        // or requestFeature throws.
        this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(2131558659);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBarHelper.setTitle(this, "");
        setTitle("");

        // the progress bar is wrapped but not handed to the presenter
        new ViewReference((ProgressBar) findViewById(R.id.progress));
        // presenter is already set here because injection ran in the context-available listener;
        // onPause and onResume read the view back through this reference.
        presenter.pdfView = new ViewReference((PdfView) findViewById(R.id.pdfView));

        final String event = "export_data";
        // Logged as export_data with action=preview, first to Timber at debug level and then to
        // Firebase Analytics.
        final Bundle params = BundleKt.bundleOf(new Pair("action", "preview"));
        Timber.d("Track event %s, with params: %s", event, params.toString());
        FirebaseAnalytics.getInstance(this);
        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent(event, params);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        final PdfPresenter pdfPresenter = this.presenter;
        final Disposable disposable = pdfPresenter.disposable;
        // Only a started pipeline resets state: clearing disposable and pdfUri makes any later
        // onResume on this presenter fetch and write the report anew.
        if (disposable != null) {
            disposable.dispose();
            pdfPresenter.disposable = null;
            pdfPresenter.loaded = false;
            pdfPresenter.pdfUri = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home finishes with the reverse shared-element transition instead of a plain
                // finish.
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
        Timber.d(message, args);
        try {
            // The renderer is closed under the view's rendererLock, so this cannot interleave with
            // other code holding that lock while it uses the renderer.
            synchronized (view.rendererLock) {
                final PdfRenderer renderer = view.renderer;
                if (renderer != null) {
                    renderer.close();
                    view.renderer = null;
                    // Clearing loaded is what makes the next onResume reload: with disposable set
                    // and the file still on disk, loaded being false leads to loadPdf(pdfUri).
                    presenter.loaded = false;
                }
            }
        } catch (Exception e) {
            // A failure while closing is only logged; the adapter below is still notified.
            Timber.e(e);
        }
        final PagerAdapter adapter = view.pager.getAdapter();
        if (adapter != null) {
            // Tells the pager its pages changed so they are rebuilt now that the renderer is gone.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.setTitle(2131952288);
        // getParcelableExtra returns null when the extra is absent, and that null is passed to
        // setPreview unchanged.
        final Bitmap imageBitmap = (Bitmap) this.getIntent().getParcelableExtra("extra_preview");
        final PdfPresenter pdfPresenter = this.presenter;
        final Context applicationContext = getApplicationContext();
        final String message = "Setting pdfview: " + ((PdfView) pdfPresenter.pdfView.get()).hashCode();
        final Object[] args = new Object[0];
        final Timber.Tree logger = Timber.Forest;
        logger.d(message, args);
        ((PdfView) pdfPresenter.pdfView.get()).setPreview(imageBitmap);
        ((PdfView) pdfPresenter.pdfView.get()).setInteractive(true);
        // Reuse needs all three: a pipeline already started, a known Uri and the file still on
        // disk; if the file was deleted, the report is rebuilt.
        if (pdfPresenter.disposable != null && pdfPresenter.pdfUri != null && new File(pdfPresenter.pdfUri.getPath()).exists()) {
            logger.d("Already loaded");
            // loadPdf runs only when the renderer was released, for example by onPause; a report
            // that is still loaded is left as is.
            if (!pdfPresenter.loaded && pdfPresenter.pdfUri != null) {
                logger.d("Load pre fetched");
                pdfPresenter.loadPdf(pdfPresenter.pdfUri);
            }
        } else {
            // The measurements are fetched on Schedulers.io() and the results are delivered on the main thread.
            // The disposable is kept so that onDestroy can cancel the work.
            final Observable measurements = pdfPresenter.dataController.getRepository().allUserMeasurements().subscribeOn(Schedulers.io());
            final Consumer onNext = pdfPresenter::onMeasurements;
            final Consumer emptyConsumer = Functions.emptyConsumer();
            final Action emptyAction = Functions.EMPTY_ACTION;
            // onMeasurements sees each cursor on the io thread before it is mapped.
            final Observable withSideEffect = measurements.doOnNext(onNext);
            // writeReport also runs on the io thread, since no observeOn comes before map; it gets
            // the application context, not the activity.
            final Function<MeasurementCursor, Uri> mapper = cursor -> pdfPresenter.writeReport(applicationContext, cursor);
            // onReport and onError run on the main thread; completion does nothing.
            pdfPresenter.disposable = (Disposable) withSideEffect.map(mapper).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<Uri>) pdfPresenter::onReport, (Consumer<Throwable>) pdfPresenter::onError, emptyAction);
        }
    }
}
