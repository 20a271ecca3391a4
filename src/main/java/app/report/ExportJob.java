package app.report;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.di.component.MeasurementCursor;
import app.di.component.UserDataController;

import cards.CardFactory;

import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;

/**
 * What the export screen's save step works with: the records, the document the user picked, the
 * processor format (1 CSV, 2 PDF) and a handler on the main thread for the result.
 */
public final class ExportJob {
    public final Context context;
    public final MeasurementCursor cursor;
    public final Uri uri;
    public final int format;
    public final UserDataController dataController;
    public final CategoryFlyweight category;
    public final CardFactory progress;
    /**
     * Built on the main looper when the job is constructed, so a result posted here runs on the
     * main thread whichever thread made the job.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * No argument is checked; a null context, uri or cursor is stored as given.
     */
    public ExportJob(Context context, MeasurementCursor cursor, Uri uri, int format, UserDataController dataController, CategoryFlyweight category, CardFactory progress) {
        this.context = context;
        this.cursor = cursor;
        this.uri = uri;
        this.format = format;
        this.dataController = dataController;
        this.category = category;
        this.progress = progress;
    }
}
