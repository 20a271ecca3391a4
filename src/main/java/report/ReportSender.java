package report;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.di.component.MeasurementCursor;
import app.di.component.UserDataController;

import cards.CardFactory;

import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;

/**
 * What the export screen's share step works with: the records, the file name (slashes made
 * dashes, the format's extension added), the processor format (1 CSV, 2 PDF) and a handler on
 * the main thread for its status messages.
 */
public final class ReportSender {
    public final Context context;
    public final MeasurementCursor cursor;
    public final String fileName;
    public final int format;
    public final UserDataController data;
    public final CategoryFlyweight category;
    public final CardFactory cardFactory;
    /**
     * Built on the main looper, so tasks posted to it run on the main thread whatever thread the
     * export runs on.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReportSender(Context context, MeasurementCursor cursor, String fileName, int format, UserDataController data, CategoryFlyweight category, CardFactory cardFactory) {
        this.context = context;
        this.cursor = cursor;
        // Both slash kinds become dashes so the name stays one path segment. Any format but 2 gets
        // .csv, so "a/b\c" with format 1 gives "a-b-c.csv".
        this.fileName = fileName.replace('/', '-').replace('\\', '-') + (format == 2 ? ".pdf" : ".csv");
        this.format = format;
        this.data = data;
        this.category = category;
        this.cardFactory = cardFactory;
    }
}
