/*
 * Holds everything the PDF preview needs. generate builds a processor in format 2 from those
 * inputs and has an AppResourceLoader write it to "preview.pdf" in the cache.
 */
package report;

import android.content.Context;
import android.net.Uri;

import app.di.component.MeasurementCursor;
import app.di.component.UserDataController;
import app.resources.AppResourceLoader;

import cards.CardFactory;

import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;

/**
 * Writes the export screen's preview: the records as a PDF report in the cache; result is the
 * file's uri once generate has run.
 */
public final class ReportGenerator {
    public final UserDataController data;
    public final MeasurementCursor cursor;
    public final CategoryFlyweight category;
    public final CardFactory cardFactory;
    public final Context context;
    public final boolean preview;
    public Uri result;

    public ReportGenerator(UserDataController data, MeasurementCursor cursor, CategoryFlyweight category, CardFactory cardFactory, Context context, boolean preview) {
        this.data = data;
        this.cursor = cursor;
        this.category = category;
        this.cardFactory = cardFactory;
        this.context = context;
        this.preview = preview;
    }

    /**
     * result is assigned only after the export returns. It stays null before the first call, and
     * if the export throws, it keeps its earlier value.
     */
    public void generate() throws Exception {
        result = Uri.fromFile(new AppResourceLoader(context, 6).exportToCacheFile("preview.pdf",
                AppResourceLoader.createProcessor(2, context, cursor, preview, data, category, cardFactory), cursor));
    }
}
