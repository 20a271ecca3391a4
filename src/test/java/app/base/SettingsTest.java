/*
 * Robolectric tests of the settings rows, each driven through the real preference fragment and
 * then checked where the setting lands: the measurements table, the graph's series colour, the CSV
 * export, and started intents. Data calls run on a one-thread executor through off and are waited
 * for, while UI work runs by idling the main looper. save inserts a reading for the current user
 * at the present time with the given systolic, diastolic 80 and pulse 70, and records counts that
 * user's rows with raw SQL.
 */
package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.database.Cursor;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.List;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.chart.PointSeries;
import app.di.component.CsvReportExporter;
import app.internal.utils.ThemeColors;
import app.measurement.User;
import app.measurement.query.MeasurementQuery;
import app.plot.GraphFragment;
import categorypicker.HistoryFragment;
import com.ralbelix.extras.ui.plot.graph.GraphItem;
import com.ralbelix.myheart.ColorsCustomizerActivity;
import com.ralbelix.myheart.CreditsActivity;
import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.StartedActivities;
import app.measurement.query.MeasurementInsertTask;
import com.ralbelix.myheart.MyHeartApplication;
import com.ralbelix.myheart.SettingsActivity;

/** The settings screen's rows, driven through SettingsActivity: erase, colours, CSV separator, Facebook, credits. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public final StartedActivities activities = new StartedActivities();

    private final MyHeartApplication app = (MyHeartApplication) RuntimeEnvironment.getApplication();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private <T> T off(Callable<T> work) throws Exception {
        return worker.submit(work).get();
    }

    private void save(int systolic) throws Exception {
        // call runs the insert task directly on the worker thread and waits for it there.
        off(() -> new MeasurementInsertTask(systolic, 80, 70, System.currentTimeMillis(), 0f, 0, "", false,
                app.data.getCurrentUser(), null, app.data.getMeasurementQuery(), Collections.emptyList()).call());
    }

    /** Every stored measurement row of the user, pending or not. */
    private int records(User user) throws Exception {
        return off(() -> {
            // requireId supplies the user's id as the query argument.
            try (Cursor cursor = app.data.getMeasurementQuery().measurementsDao.database.query(
                    "SELECT COUNT(*) FROM measurements WHERE user_id=?", new Object[]{user.requireId()})) {
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        });
    }

    /** Taps the erase row and confirms its dialog, then waits for the background erase. */
    private void erase(int expectedAfter, User user) throws Exception {
        // Built directly with Robolectric instead of through the rule, so each erase gets a fresh
        // activity.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsScreenFragment settings = (SettingsScreenFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Preference row = settings.findPreference("erase_data");
        row.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls up to 100 times, 30 ms apart, about 3 seconds, until the count reaches
        // expectedAfter; it never fails itself, leaving that to the caller's assertion.
        for (int i = 0; i < 100 && records(user) != expectedAfter; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void eraseRemovesEveryRecordOfTheUserAndKeepsTheUser() throws Exception {
        User user = app.data.getCurrentUser();
        save(120);
        save(130);
        save(140);
        assertEquals(3, records(user));
        erase(0, user);
        assertEquals(0, records(user));
        // The same id before and after shows the erase removed the records but not the user.
        assertEquals(user.requireId(), app.data.getCurrentUser().requireId());
    }

    @Test
    public void eraseWithNoRecordsDeletesNothingAndKeepsTheUser() throws Exception {
        User user = app.data.getCurrentUser();
        assertEquals(0, records(user));
        erase(0, user);
        // An extra idle lets any remaining main-thread callbacks run before the final check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, records(user));
        assertEquals(user.requireId(), app.data.getCurrentUser().requireId());
    }

    private SettingsScreenFragment settings() {
        SettingsActivity activity = activities.start(SettingsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingsScreenFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** The activity a settings row starts when clicked. */
    private Intent started(SettingsScreenFragment settings, String row) {
        settings.findPreference(row).performClick();
        return shadowOf(settings.requireActivity()).getNextStartedActivity();
    }

    @Test
    public void aColourChosenOnTheColoursScreenIsTheOneTheGraphSeriesUses() throws Exception {
        save(120);
        Intent open = started(settings(), "custom_colors");
        assertEquals(ColorsCustomizerActivity.class.getName(), open.getComponent().getClassName());
        // The started intent is reused to build the colours activity, so it opens as the row would
        // open it.
        ColorsCustomizerActivity colours = Robolectric.buildActivity(ColorsCustomizerActivity.class, open).setup().get();
        // The systolic row (first) offers its colours; the fourth is blue.
        colours.getListView().performItemClick(null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        // The choice updates ThemeColors.sysColor at once, before any graph is drawn.
        assertEquals(Color.BLUE, ThemeColors.sysColor);

        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        HistoryFragment home = (HistoryFragment) activity.getSupportFragmentManager().findFragmentByTag(HistoryFragment.class.getName());
        home.navigator.graphTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GraphFragment graph = (GraphFragment) home.getChildFragmentManager().findFragmentById(2131362023);
        // The series live in the graph's private items field, read by reflection; they fill
        // asynchronously after the tab opens, hence up to 100 polls 30 ms apart.
        List<GraphItem> series = ReflectionHelpers.getField(graph.plotBinding.getGraph(), "items");
        for (int i = 0; i < 100 && series.isEmpty(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            series = ReflectionHelpers.getField(graph.plotBinding.getGraph(), "items");
        }
        assertEquals(Color.BLUE, ((PointSeries) series.get(0)).color);
    }

    @Test
    public void theCsvSeparatorRowReachesTheExport() throws Exception {
        save(120);
        SettingsScreenFragment settings = settings();
        // callChangeListener hands ";" to the row's listener as a user choice would, so the export
        // sees only what that listener stored.
        settings.findPreference("csv_format").callChangeListener(";");
        ByteArrayOutputStream csv = new ByteArrayOutputStream();
        off(() -> {
            new CsvReportExporter(app, app.data).writeTo(csv, MeasurementQuery.queryWithDefaults(app.data.getMeasurementQuery(),
                    app.data.getCurrentUser(), 0L, 0L, 24));
            return null;
        });
        // Lines end in CRLF; the first is the header and the second the saved reading, whose last
        // three fields are empty for this reading, giving ";120;80;70;;;".
        String[] lines = csv.toString("UTF-8").split("\r\n");
        assertEquals("Date;Time;Systolic;Diastolic;Pulse;Weight;SpO2;Description", lines[0]);
        assertTrue(lines[1].endsWith(";120;80;70;;;"));
    }

    @Test
    public void theFacebookRowOpensThePageAndCreditsListsItsLines() {
        SettingsScreenFragment settings = settings();
        // The row asks in a dialog first; confirming starts an ACTION_VIEW intent whose data is
        // the string resource compared below.
        settings.findPreference("facebook").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(settings.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(app.getString(2131952532), page.getDataString());

        Intent open = started(settings, "credits");
        CreditsActivity credits = Robolectric.buildActivity(CreditsActivity.class, open).setup().get();
        RecyclerView list = credits.findViewById(R.id.list);
        // The credits list shows exactly ten lines.
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
