package pdfview;

import android.content.Context;
import android.net.Uri;

import app.di.component.MeasurementCursor;
import app.di.component.UserDataController;

import cards.CardFactory;

import com.ralbelix.extras.ui.PdfView;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;

import io.reactivex.rxjava3.disposables.Disposable;

import ref.ViewReference;
import report.ReportGenerator;
import timber.log.Timber;

/**
 * The PDF viewer's presenter: builds the report of the current user's records (the export's PDF)
 * and opens it in the viewer's PdfView. It outlives nothing: PdfViewActivity holds it and hands it
 * the view through a reference.
 */
public final class PdfPresenter {
    public final UserDataController dataController;
    public final CategoryFlyweight category;
    public final CardFactory cardFactory;
    public ViewReference pdfView;
    /** The report build started by the viewer's onResume; null before it and after onDestroy. */
    public Disposable disposable;
    /** The built report. */
    public Uri pdfUri;
    /** Whether the report is open in the view (the renderer is released on pause). */
    public boolean loaded;

    public PdfPresenter(UserDataController dataController, CategoryFlyweight category, CardFactory cardFactory) {
        this.dataController = dataController;
        this.category = category;
        this.cardFactory = cardFactory;
    }

    /** New records arrived: the report open so far is out of date. */
    public void onMeasurements(Object cursor) {
        // The cursor is not read; the flag only marks the open report as stale.
        loaded = false;
    }

    /** Writes the records' report (cache/export/preview.pdf) and returns its uri. */
    public Uri writeReport(Context context, MeasurementCursor cursor) throws Exception {
        // The last argument passes false as the generator's preview flag.
        ReportGenerator generator = new ReportGenerator(dataController, cursor, category, cardFactory, context, false);
        generator.generate();
        // generate either sets result or throws, so a returned uri comes from this run.
        return generator.result;
    }

    /** The report is written: open it. */
    public void onReport(Uri uri) {
        // The uri is kept before opening, so it is held even when the view is gone and loadPdf
        // returns early.
        pdfUri = uri;
        loadPdf(uri);
    }

    public void onError(Throwable error) {
        // Errors are only logged; nothing is shown in the view and loaded is unchanged.
        Timber.e(error);
    }

    /** Opens the report in the view, if the view is still there. */
    public void loadPdf(Uri uri) {
        // The view is held weakly: a null reference or a collected view means there is nothing to
        // open.
        PdfView view = pdfView == null ? null : (PdfView) pdfView.get();
        if (view == null) {
            return;
        }
        try {
            view.open(uri);
            // loaded is set only after open returns, so a failed open leaves it false and logs the
            // uri.
            loaded = true;
        } catch (Exception e) {
            Timber.e(e, "URI: %s", uri);
        }
    }
}
