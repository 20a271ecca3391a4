package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.measurement.User;
import app.measurement.query.MeasurementInsertTask;
import com.ralbelix.myheart.MyHeartApplication;
import com.ralbelix.myheart.SettingsActivity;

/** The settings screen's rows, driven through SettingsActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final MyHeartApplication app = (MyHeartApplication) RuntimeEnvironment.getApplication();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private <T> T off(Callable<T> work) throws Exception {
        return worker.submit(work).get();
    }

    private void save(int systolic) throws Exception {
        off(() -> new MeasurementInsertTask(systolic, 80, 70, System.currentTimeMillis(), 0f, 0, "", false,
                app.data.getCurrentUser(), null, app.data.getMeasurementQuery(), Collections.emptyList()).call());
    }

    /** Every stored measurement row of the user, pending or not. */
    private int records(User user) throws Exception {
        return off(() -> {
            try (Cursor cursor = app.data.getMeasurementQuery().measurementsDao.database.query(
                    "SELECT COUNT(*) FROM measurements WHERE user_id=?", new Object[]{user.requireId()})) {
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        });
    }

    /** Taps the erase row and confirms its dialog, then waits for the background erase. */
    private void erase(int expectedAfter, User user) throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsScreenFragment settings = (SettingsScreenFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Preference row = settings.findPreference("erase_data");
        row.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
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
        assertEquals(user.requireId(), app.data.getCurrentUser().requireId());
    }

    @Test
    public void eraseWithNoRecordsDeletesNothingAndKeepsTheUser() throws Exception {
        User user = app.data.getCurrentUser();
        assertEquals(0, records(user));
        erase(0, user);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, records(user));
        assertEquals(user.requireId(), app.data.getCurrentUser().requireId());
    }
}
