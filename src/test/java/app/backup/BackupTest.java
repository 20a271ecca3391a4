/*
 * Robolectric tests of the backup feature, driven through the real screens against a
 * DriveStandInServer whose root URL is written to default preferences before each test. Database
 * and controller calls run on a one-thread executor through off and are waited for, while await
 * pumps the main looper and polls a condition. Each test signs in or stays signed out, stores
 * records, opens the backup screen from the activity's menu, then checks the server's files, the
 * list adapter, alarms or the database after a backup, restore or delete. Sign-in is cleared both
 * before and after every test.
 */
package app.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import com.ralbelix.myheart.StartedActivities;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.base.AppComponentImpl;
import app.home.TipViewHolder;
import app.home.TipsFragment;
import app.di.component.MeasurementCursor;
import app.di.component.UserDataController;
import app.measurement.DataFilter;
import app.measurement.Measurement;
import app.measurement.User;
import app.measurement.query.FilterInsertTask;
import app.measurement.query.MeasurementInsertTask;
import app.measurement.query.UserRepositoryImpl;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import com.ralbelix.myheart.sync.BackupWorker;
import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.MyHeartApplication;
import com.ralbelix.myheart.R;
import categorypicker.HistoryFragment;
import com.ralbelix.myheart.data.room.Database;
import drive.DriveStandInServer;
import signin.StandInSignIn;

/** The backup screen backs the records up to Drive (the stand-in server), lists, restores and deletes the backup. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    @Rule
    public final StartedActivities activities = new StartedActivities();


    /**
     * JUnit gives each test a fresh directory, deleted afterwards, for the server's stored files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * One background thread for database and controller calls, keeping them off the main thread
     * while the test thread blocks on them; it is shut down in stop.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final MyHeartApplication app = (MyHeartApplication) RuntimeEnvironment.getApplication();
    /**
     * The database is taken from the app's generated component so tests can empty tables with raw
     * SQL, bypassing the repositories.
     */
    private final Database db = (Database) ((AppComponentImpl) app.generatedComponent()).databaseProvider.get();
    private final UserDataController data = app.data;
    private DriveStandInServer drive;
    private File driveFiles;

    @Before
    public void startDrive() throws Exception {
        // Sign-in keeps its account in play-services-auth's static storage: every test starts signed out.
        StandInSignIn.signOut(app);
        driveFiles = folder.newFolder("drive");
        drive = DriveStandInServer.start(driveFiles);
        // commit writes synchronously, so the root URL is in place before any screen starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("DRIVE_ROOT_URL", drive.rootUrl()).commit();
    }

    @After
    public void stop() {
        // Signing out here as well keeps the static sign-in state from carrying into whatever runs
        // next.
        StandInSignIn.signOut(app);
        drive.stop();
        worker.shutdown();
    }

    /**
     * Blocks until the work finishes on the worker thread; an exception thrown there comes back
     * wrapped in ExecutionException.
     */
    private <T> T off(Callable<T> work) throws Exception {
        return worker.submit(work).get();
    }

    /**
     * Each round idles the main looper first so posted UI work runs, then checks; 400 rounds with
     * 25 ms sleeps bound the wait at roughly 10 seconds, after which it fails naming what was
     * awaited.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * Renders every reading dated 0 to 5000 as "systolic/diastolic@date description;" in cursor
     * order; two readings dated 1000 and 2000 give "141/92@2000 note 141;128/84@1000 note 128;",
     * newest first.
     */
    private String readings() throws Exception {
        return off(() -> {
            try (MeasurementCursor cursor = (MeasurementCursor) data.queryBetween(0L, 5000L).blockingFirst()) {
                StringBuilder rows = new StringBuilder();
                // With no rows the loop never runs and the result is the empty string, which the
                // restore test checks after clearing the table.
                while (cursor.moveToNext()) {
                    Measurement m = cursor.getMeasurement();
                    rows.append(m.systolic).append('/').append(m.diastolic).append('@').append(m.date)
                            .append(' ').append(m.description).append(';');
                }
                return rows.toString();
            }
        });
    }

    /**
     * Idling after starting and after selecting the menu item lets the fragment transaction commit
     * before the tag lookup, which would otherwise return null.
     */
    private BackupSetupFragment openBackupScreen() {
        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        activity.onMenuItemSelected(2131362426);
        shadowOf(Looper.getMainLooper()).idle();
        return (BackupSetupFragment) activity.getSupportFragmentManager().findFragmentByTag(BackupSetupFragment.class.getName());
    }

    /**
     * Counts only .json files across the account folders; a null listing is treated as no
     * accounts, giving 0. The tests expect one such file per stored backup.
     */
    private int storedFiles() {
        File[] accounts = driveFiles.listFiles();
        int files = 0;
        for (File account : accounts == null ? new File[0] : accounts) {
            files += account.list((dir, name) -> name.endsWith(".json")).length;
        }
        return files;
    }

    /** Signs an account in; the app's own first user, as the app made it. */
    private User signedInUser() throws Exception {
        StandInSignIn.signIn(app, "ada@example.com");
        return off(data::getCurrentUser);
    }

    /**
     * Runs the backup worker once, outside WorkManager's schedule: parameters are built by hand
     * with a fresh id, empty input and a private executor, the app's factory is asked for
     * BackupWorker.Request by class name, and startWork's future is awaited up to 30 seconds.
     */
    private ListenableWorker.Result runDailyBackup() throws Exception {
        ExecutorService background = Executors.newSingleThreadExecutor();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, background, new WorkManagerTaskExecutor(background),
                app.getWorkManagerConfiguration().getWorkerFactory(), null, null);
        // WorkManager builds the work through the app's factory when it is due.
        ListenableWorker work = app.getWorkManagerConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(app, BackupWorker.Request.class.getName(), params);
        try {
            return work.startWork().get(30, TimeUnit.SECONDS);
        } finally {
            // Shut down in finally so no thread outlives the call, even when the work times out or
            // fails.
            background.shutdown();
        }
    }

    @Test
    public void theBackupSwitchSchedulesTheDailyWorkerWhichBacksUpAndRetriesWhenSignedOut() throws Exception {
        User user = signedInUser();
        off(new MeasurementInsertTask(120, 80, 60, 1500, 0f, 0, "daily", false, user, null,
                data.getMeasurementQuery(), Collections.emptyList()));
        BackupSetupFragment screen = openBackupScreen();
        screen.binding.enableSwitch.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        WorkManager work = WorkManager.getInstance(app);
        // isFinished is false for enqueued, blocked or running work, so this shows the switch
        // scheduled it.
        assertFalse(work.getWorkInfosForUniqueWork("Backup-Legacy").get().get(0).getState().isFinished());

        assertEquals(ListenableWorker.Result.success(), runDailyBackup());
        assertTrue(storedFiles() >= 1);

        screen.binding.enableSwitch.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WorkInfo.State.CANCELLED, work.getWorkInfosForUniqueWork("Backup-Legacy").get().get(0).getState());
        StandInSignIn.signOut(app);
        // Retry rather than failure means WorkManager would run it again later instead of giving
        // up.
        assertEquals(ListenableWorker.Result.retry(), runDailyBackup());
    }

    @Test
    public void twoRecordsAreBackedUpRestoredIntoAnEmptiedDatabaseListedAndDeleted() throws Exception {
        User user = signedInUser();
        for (int[] record : new int[][]{{128, 84, 1000}, {141, 92, 2000}}) {
            off(new MeasurementInsertTask(record[0], record[1], 66, record[2], 0f, 0, "note " + record[0], false, user, null,
                    data.getMeasurementQuery(), Collections.emptyList()));
        }
        String saved = readings();
        assertEquals("141/92@2000 note 141;128/84@1000 note 128;", saved);

        BackupSetupFragment screen = openBackupScreen();
        // Signed in, the screen shows its details section.
        assertEquals(Boolean.TRUE, screen.binding.detailsVisible);
        screen.binding.actionButton.performClick();
        // The backup runs in the background and the list fills only when it completes, hence the
        // wait.
        await("the backup in the list", () -> screen.adapter.getItemCount() == 1);
        assertEquals(1, storedFiles());
        assertTrue(screen.adapter.items.get(0).title.startsWith("backup-"));

        off(() -> {
            // Clearing with raw SQL leaves nothing for the restore to merge with, so the restored
            // rows alone must match saved.
            db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM measurements");
            return null;
        });
        assertEquals("", readings());

        RecyclerView list = screen.binding.recyclerView;
        // Rows get view holders only after measure and layout; without this
        // findViewHolderForAdapterPosition returns null.
        layOut(list, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        await("the restore", () -> {
            try {
                // BooleanSupplier cannot throw checked exceptions, so those from readings are
                // rethrown unchecked.
                return readings().equals(saved);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        ((app.backup2.BackupViewHolder) list.findViewHolderForAdapterPosition(0)).actionText.performClick();
        // Deleting asks for confirmation first; only the positive button goes ahead.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both checks together cover the adapter update and the file's removal from the server
        // folder.
        await("the deleted backup gone from the list", () -> screen.adapter.getItemCount() == 0 && storedFiles() == 0);
    }

    /** Backs up from the backup screen, runs change on the emptied database, then restores the backup from the list. */
    private void backUpChangeAndRestore(Callable<Void> change) throws Exception {
        // change runs on the worker thread between backup and restore, so it may edit the stored
        // files or the database; the restore counts as done once the latest toast shows the string
        // resource compared here.
        BackupSetupFragment screen = openBackupScreen();
        screen.binding.actionButton.performClick();
        await("the backup in the list", () -> screen.adapter.getItemCount() == 1);
        off(change);
        RecyclerView list = screen.binding.recyclerView;
        layOut(list, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        await("the restore", () -> app.getString(2131952117).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aBackupWrittenBeforeOxygenSaturationWasRecordedRestoresItsWeight() throws Exception {
        User user = signedInUser();
        off(new MeasurementInsertTask(120, 80, 60, 1500, 72.5f, 0, "weighed", false, user, null,
                data.getMeasurementQuery(), Collections.emptyList()));
        backUpChangeAndRestore(() -> {
            // Backups of versions that did not record oxygen saturation have no such field.
            for (File account : driveFiles.listFiles()) {
                // Content files end in .bin and hold JSON: under "measurements", one object per
                // user mapping row keys to row objects; each row loses only "oxygen_saturation"
                // before the file is written back as UTF-8.
                for (File content : account.listFiles((dir, name) -> name.endsWith(".bin"))) {
                    JsonObject backup = new Gson().fromJson(new String(Files.readAllBytes(content.toPath()), StandardCharsets.UTF_8), JsonObject.class);
                    for (java.util.Map.Entry<String, JsonElement> perUser : backup.getAsJsonObject("measurements").entrySet()) {
                        for (java.util.Map.Entry<String, JsonElement> row : perUser.getValue().getAsJsonObject().entrySet()) {
                            row.getValue().getAsJsonObject().remove("oxygen_saturation");
                        }
                    }
                    Files.write(content.toPath(), backup.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM measurements");
            return null;
        });
        // Only one reading exists, so the first row is it.
        float weight = off(() -> {
            try (MeasurementCursor cursor = (MeasurementCursor) data.queryBetween(0L, 5000L).blockingFirst()) {
                cursor.moveToFirst();
                return cursor.getMeasurement().weight;
            }
        });
        // A delta of 0 demands exact equality, which 72.5 allows since it is exactly representable
        // as a float.
        assertEquals(72.5f, weight, 0f);
    }

    @Test
    public void aRestoredFilterKeepsItsEndTimeOfDay() throws Exception {
        User user = signedInUser();
        // 18 * 3600000 is 64,800,000 ms and 22 * 3600000 is 79,200,000 ms, that is 18 and 22
        // hours.
        off(new FilterInsertTask(data.filters, user, "Evenings", 0L, 86400000L, false, false, 18 * 3600000L,
                22 * 3600000L, true, true, 0, false, false, false, false, false, false, false, false,
                new ArrayList<>(), new ArrayList<>()));
        // The expectation is the value read back after the insert, not an argument, so only the
        // restore's keeping of the stored timeEnd is tested.
        long timeEnd = ((DataFilter) off(() -> data.filters.getFilters(user)).get(0)).timeEnd;
        backUpChangeAndRestore(() -> {
            db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM filters");
            return null;
        });
        DataFilter restored = (DataFilter) off(() -> data.filters.getFilters(user)).get(0);
        assertEquals(timeEnd, restored.timeEnd);
    }

    /** Lays a list out 1080 wide and the given height, so its rows get their views. */
    private static void layOut(RecyclerView list, int height) {
        // EXACTLY specs force the given size whatever the list's layout params; layout then
        // attaches views to the rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    /** The menu tab's backup tip, laid out, or null while the tab does not show it. */
    private static TipViewHolder backupTip(RecyclerView rows) {
        // A 20000-pixel height gets rows far down the list laid out too, so the search over
        // children covers them.
        layOut(rows, 20000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = rows.getChildViewHolder(rows.getChildAt(i));
            // Matched by key, since other tips also use TipViewHolder.
            if (holder instanceof TipViewHolder && "KEY_TIP_BACKUP".equals(((TipViewHolder) holder).getItem().key)) {
                return (TipViewHolder) holder;
            }
        }
        return null;
    }

    @Test
    public void theMenuTabsBackupTipTurnsAutomaticBackupOnAndSchedulesTheDailyWork() throws Exception {
        signedInUser();
        // The tab shows one open tip at random: the reminder and account tips were closed before.
        app.getSharedPreferences("tips", 0).edit().putBoolean("KEY_TIP_REMINDER", true).putBoolean("KEY_TIP_ACCOUNT", true).commit();
        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        HistoryFragment home = (HistoryFragment) activity.getSupportFragmentManager().findFragmentByTag(HistoryFragment.class.getName());
        home.navigator.menuTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TipsFragment tab = (TipsFragment) home.getChildFragmentManager().findFragmentById(2131362023);
        RecyclerView rows = tab.requireView().findViewById(R.id.recycler);
        // Waits until the tip shows or more than nine rows are laid out, meaning the list has been
        // built.
        await("the menu rows", () -> backupTip(rows) != null || rows.getChildCount() > 9);
        // Tips show from the rows' second build, which a device gets when its silent sign-in answers; the stand-in
        // answers at once, mostly before the first build, so its answer is given again.
        tab.getViewModel().loadPermissions();
        await("the backup tip", () -> backupTip(rows) != null);
        View button = (View) backupTip(rows).binding.button;
        // Checking the label confirms the tapped view is the tip's backup button.
        assertEquals(app.getString(R.string.tip_backup_button), ((TextView) button).getText().toString());

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DataMapper.isAutomaticBackupEnabled(app));
        assertFalse(WorkManager.getInstance(app).getWorkInfosForUniqueWork("Backup-Legacy").get().get(0).getState().isFinished());
        await("the tip gone", () -> backupTip(rows) == null);
    }

    /** The titles of the reminders whose alarms are set. */
    private List<String> alarmTitles() {
        List<String> titles = new ArrayList<>();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Each alarm's PendingIntent keeps its saved intent, whose REMINDER_TITLE extra names
            // the reminder; one entry per alarm.
            titles.add(shadowOf(alarm.operation).getSavedIntent().getStringExtra("REMINDER_TITLE"));
        }
        return titles;
    }

    @Test
    public void aRestoreCancelsTheAlarmOfAReminderNotInTheBackupAndKeepsTheBackedUpOnes() throws Exception {
        User user = signedInUser();
        UserRepositoryImpl reminders = data.getUserRepository();
        off(() -> reminders.schedule(user.id, 7 * 3600000L, 0b1111111, "Kept", true).blockingGet());
        BackupSetupFragment screen = openBackupScreen();
        screen.binding.actionButton.performClick();
        await("the backup in the list", () -> screen.adapter.getItemCount() == 1);
        // Scheduled only after the backup is listed, so the backup holds "Kept" alone.
        off(() -> reminders.schedule(user.id, 19 * 3600000L, 0b1111111, "Later", true).blockingGet());
        // Both alarms are set before the restore, so a missing "Later" afterwards comes from the
        // restore.
        assertTrue(alarmTitles().containsAll(List.of("Kept", "Later")));

        RecyclerView list = screen.binding.recyclerView;
        layOut(list, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        await("the restore", () -> app.getString(2131952117).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(alarmTitles().contains("Kept"));
        assertFalse(alarmTitles().contains("Later"));
    }

    @Test
    public void signedOutTheBackupScreenTurnsBackupOffAndBackupNowReachesNoDrive() throws Exception {
        Application context = app;
        // Enabled beforehand so the assertions show the screen itself turns it off.
        DataMapper.setAutomaticBackupEnabled(context, true);
        BackupSetupFragment screen = openBackupScreen();
        assertEquals(Boolean.FALSE, screen.binding.detailsVisible);
        assertFalse(screen.binding.enableSwitch.isChecked());
        assertFalse(DataMapper.isAutomaticBackupEnabled(context));

        screen.binding.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without an account no Drive service is built: nothing is sent, the progress footer stays.
        assertEquals(Boolean.TRUE, screen.binding.footerVisible);
        assertEquals(0, storedFiles());
        assertEquals(0, screen.adapter.getItemCount());
    }
}
