/*
 * Exercises the app's Health Connect sync and screen under Robolectric against
 * StandInHealthConnectClient, which is reset, fetched and selected through preferences before each
 * test. Records go in through MeasurementInsertTask on the background executor. The same executor
 * serves the worker when runSync builds HealthSyncWorker from the app's worker factory and runs it
 * once, after any WorkManager sync has stopped running. healthScreen opens the screen from the
 * menu and waits for its view model to leave LoadingState, and tapConnect and connect reach the
 * Compose button through its semantics tree and answer the permission request by hand. Assertions
 * read the client's stored records, the changes token in preferences, started intents and the
 * history list.
 */
package app.fit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import androidx.health.connect.client.records.BloodPressureRecord;
import androidx.health.connect.client.records.HeartRateRecord;
import androidx.health.connect.client.records.metadata.Metadata;
import androidx.health.connect.client.units.Pressure;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.measurement.query.MeasurementInsertTask;
import app.measurements.ui.ItemListFragment;

import categorypicker.HistoryFragment;

import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.MyHeartApplication;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.StartedActivities;
import com.ralbelix.myheart.fit.HealthPrivacyPolicyActivity;
import com.ralbelix.myheart.fit.HealthSyncWorker;

import healthconnect.StandInHealthConnectClient;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.IntSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Health Connect sync on (the menu row's KEY_ENABLED) over the in-memory stand-in client: the records saved in the
 * app go up, a record written there by another app comes back into history, and the changes token moves on;
 * with the permissions refused the Health Connect screen stays disconnected and nothing is sent; granted through the
 * screen's Connect button (after a refusal there), it shows connected; with no Health Connect (the served client, as
 * shipped), that button's install prompt opens Health Connect's page in the store.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthConnectTest {
    @Rule
    public final StartedActivities activities = new StartedActivities();

    private final MyHeartApplication app = (MyHeartApplication) RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private StandInHealthConnectClient healthConnect;

    @Before
    public void syncOn() {
        StandInHealthConnectClient.reset();
        healthConnect = StandInHealthConnectClient.get(app);
        // HEALTH_CONNECT_STAND_IN selects the test client and KEY_ENABLED turns sync on; commit()
        // writes synchronously, so both settings hold before any activity starts.
        preferences.edit().putBoolean("HEALTH_CONNECT_STAND_IN", true).putBoolean("KEY_ENABLED", true).commit();
    }

    @After
    public void stop() {
        background.shutdown();
    }

    private void save(int systolic, int pulse, long date) throws Exception {
        // Stores one record with the given systolic, pulse and date, diastolic 80 and no tags, on
        // the background thread; get() waits for the insert to finish.
        background.submit(new MeasurementInsertTask(systolic, 80, pulse, date, 0f, 0, "", false, app.data.getCurrentUser(), null,
                app.data.getMeasurementQuery(), Collections.emptyList())).get();
    }

    /**
     * Runs the sync work as WorkManager does when it is due, built by the app's worker factory, once the syncs the
     * app's observers asked WorkManager for are over.
     */
    private ListenableWorker.Result runSync() throws Exception {
        WorkManager work = WorkManager.getInstance(app);
        // Up to 100 rounds: the main looper advances 50 ms, the unique works HealthSync and
        // HealthSync-Now are checked for a RUNNING entry, and the loop ends at the first round
        // that finds none.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            boolean busy = false;
            for (String name : new String[] {"HealthSync", "HealthSync-Now"}) {
                for (WorkInfo info : work.getWorkInfosForUniqueWork(name).get()) {
                    busy |= info.getState() == WorkInfo.State.RUNNING;
                }
            }
            if (!busy) {
                break;
            }
            Thread.sleep(30);
        }
        // The parameters carry a random id, empty input, no tags and the background executor; the
        // worker factory is the app's own, so the worker gets the dependencies the app wires for
        // it.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, background, new WorkManagerTaskExecutor(background),
                app.getWorkManagerConfiguration().getWorkerFactory(), null, null);
        // startWork returns a future, whose result is awaited for up to 30 seconds; a timeout
        // throws and fails the test.
        return app.getWorkManagerConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(app, HealthSyncWorker.class.getName(), params).startWork().get(30, TimeUnit.SECONDS);
    }

    private static int await(int expected, IntSupplier count) throws InterruptedException {
        // Up to 100 rounds of a 30 ms sleep and a 50 ms looper advance. The last count is returned
        // rather than asserted, so the caller's assertEquals reports the value actually reached.
        for (int i = 0; i < 100 && count.getAsInt() != expected; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return count.getAsInt();
    }

    /** The Health Connect screen as the menu opens it, and the state its view model shows. */
    private UiState healthScreen(MyHeartActivity activity) throws InterruptedException {
        // The menu item is chosen by its raw id; idling lets the fragment transaction add the
        // screen.
        activity.onMenuItemSelected(2131362434);
        shadowOf(Looper.getMainLooper()).idle();
        GoogleHealthFragment screen = (GoogleHealthFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(GoogleHealthFragment.class.getName());
        com.ralbelix.myheart.fit.GoogleHealthViewModel model = (com.ralbelix.myheart.fit.GoogleHealthViewModel) screen.viewModelLazy.getValue();
        // Loading maps to 0 and any other state to 1, so the wait ends once the view model
        // settles; if it is still loading, LoadingState is returned and the caller's comparison
        // fails.
        await(1, () -> model.getUiState().getValue().screen instanceof LoadingState ? 0 : 1);
        return model.getUiState().getValue().screen;
    }

    @Test
    public void savedRecordsGoToHealthConnectAndARecordWrittenThereComesBackIntoHistory() throws Exception {
        // Granting every permission the app asks for lets the screen show connected and lets the
        // sync read and write.
        healthConnect.grant(HealthConnectUtilsKt.getPERMISSIONS());
        long now = System.currentTimeMillis();
        // Two records, taken two hours and one hour ago, with pulses 61 and 72.
        save(121, 61, now - 7200_000L);
        save(132, 72, now - 3600_000L);
        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        assertEquals(ConnectedState.INSTANCE, healthScreen(activity));
        activity.onBackPressed();

        assertEquals(ListenableWorker.Result.success(), runSync());
        // As asserted, index 0 holds the older 121 record and index 1 the newer one, whose pulse
        // of 72 is the second heart-rate entry.
        List<BloodPressureRecord> sent = healthConnect.stored(BloodPressureRecord.class);
        assertEquals(2, sent.size());
        assertEquals(121, (int) sent.get(0).getSystolic().getMillimetersOfMercury());
        assertEquals(80, (int) sent.get(1).getDiastolic().getMillimetersOfMercury());
        List<HeartRateRecord> pulses = healthConnect.stored(HeartRateRecord.class);
        assertEquals(72, pulses.get(1).getSamples().get(0).getBeatsPerMinute());
        // The first run stores a changes token under BP_CHANGE_TOKEN, which the next run starts
        // from.
        String token = preferences.getString("BP_CHANGE_TOKEN", null);
        assertNotNull(token);

        // A 150 over 95 record dated now, added with another package as its origin, so the next
        // run sees it as a change made outside the app.
        healthConnect.add(new BloodPressureRecord(Instant.ofEpochMilli(now), ZoneOffset.UTC, Metadata.manualEntry(),
                Pressure.millimetersOfMercury(150), Pressure.millimetersOfMercury(95), 0, 0), "com.example.cuff");
        assertEquals(ListenableWorker.Result.success(), runSync());
        // The second run reads that change and stores a new token.
        assertNotEquals(token, preferences.getString("BP_CHANGE_TOKEN", null));
        // Sent once: the second run finds nothing unsynced.
        assertEquals(3, healthConnect.stored(BloodPressureRecord.class).size());

        shadowOf(Looper.getMainLooper()).idle();
        HistoryFragment home = (HistoryFragment) activity.getSupportFragmentManager().findFragmentByTag(HistoryFragment.class.getName());
        home.navigator.historyTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ItemListFragment list = (ItemListFragment) home.getChildFragmentManager().findFragmentById(2131362023);
        // Three records should show: the two saved here and the one read back from the client.
        assertEquals(3, await(3, () -> list.adapter.getItemCount()));
        // The imported record is dated now, later than the other two, so it heads the list.
        assertEquals(150, list.adapter.getItem(0).systolic);
        assertEquals(95, list.adapter.getItem(0).diastolic);
    }

    @Test
    public void withThePermissionsRefusedTheScreenStaysDisconnectedAndNothingIsSent() throws Exception {
        // No grant is given, so the client reports no permissions.
        save(128, 66, System.currentTimeMillis());
        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        assertEquals(DisconnectedState.INSTANCE, healthScreen(activity));

        // The changes token cannot be had without read permission: the run fails and is retried later.
        assertEquals(ListenableWorker.Result.retry(), runSync());
        assertTrue(healthConnect.stored(BloodPressureRecord.class).isEmpty());
    }

    /**
     * Taps the screen's Connect button and answers Android's permission request as the user does: granting all
     * (in the stand-in, whose permissions the app reads) or refusing.
     */
    private void connect(MyHeartActivity activity, boolean grant) throws InterruptedException {
        tapConnect(activity);
        // The request goes out from the screen's effect, on a later frame.
        await(1, () -> shadowOf(activity).peekNextStartedActivityForResult() == null ? 0 : 1);
        // Reading the request also removes it from the pending queue.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The names travel in the extra that Android's multiple-permission request uses; the
        // result below is built with the same keys.
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertTrue(Arrays.asList(names).containsAll(HealthConnectUtilsKt.getPERMISSIONS()));
        int[] answers = new int[names.length];
        Arrays.fill(answers, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // On a grant the client is updated before the result is delivered, so when the app handles
        // the result its permission check already finds them granted.
        if (grant) {
            healthConnect.grant(Arrays.asList(names));
        }
        // RESULT_OK with one answer per requested name, all granted or all denied.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", answers));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the Health Connect screen's Connect button. */
    private void tapConnect(MyHeartActivity activity) {
        GoogleHealthFragment screen = (GoogleHealthFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(GoogleHealthFragment.class.getName());
        // The fragment's view holds the Compose root as its first child; RootForTest gives access
        // to its semantics tree.
        RootForTest compose = (RootForTest) ((ViewGroup) screen.getView()).getChildAt(0);
        // Searches the merged tree for a clickable node whose text contains the health_connect
        // string.
        SemanticsNode button = clickable(compose.getSemanticsOwner().getRootSemanticsNode(), app.getString(R.string.health_connect));
        // The node's OnClick action is invoked directly, without any touch events.
        button.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
    }

    @Test
    public void withoutHealthConnectTheInstallPromptsOkOpensHealthConnectsStorePage() throws Exception {
        // As shipped: the served client (stand-in setting off), and no Health Connect provider on this device.
        preferences.edit().putBoolean("HEALTH_CONNECT_STAND_IN", false).putBoolean("KEY_ENABLED", false).commit();
        // Granting POST_NOTIFICATIONS stops the home from raising its own permission request
        // first.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        assertEquals(DisconnectedState.INSTANCE, healthScreen(activity));
        // Drains the intents started during start-up, so the next one read is the one the prompt's
        // button starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start started before the tap
        }

        tapConnect(activity);
        // The prompt opens from the screen's effect, on a later frame.
        await(1, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog ? 1 : 0);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.health_install_message),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The intent targets the store app's package with a market URI whose id is Health
        // Connect's package.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("market", store.getData().getScheme());
        assertEquals("com.google.android.apps.healthdata", store.getData().getQueryParameter("id"));
    }

    @Test
    public void grantingThePermissionsThroughTheScreensConnectButtonConnectsIt() throws Exception {
        // Notifications allowed before, so the home asks for no other permission first.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        assertEquals(DisconnectedState.INSTANCE, healthScreen(activity));
        // The view model the screen reads, fetched once so its state can be checked after each
        // answer.
        com.ralbelix.myheart.fit.GoogleHealthViewModel model = (com.ralbelix.myheart.fit.GoogleHealthViewModel)
                ((GoogleHealthFragment) activity.getSupportFragmentManager().findFragmentByTag(GoogleHealthFragment.class.getName()))
                        .viewModelLazy.getValue();

        // A refusal first: the state stays disconnected and the Connect button can be tapped
        // again.
        connect(activity, false);
        assertEquals(DisconnectedState.INSTANCE, model.getUiState().getValue().screen);
        connect(activity, true);
        // After the grant, the state may reach connected only a few frames later, hence the wait.
        assertEquals(1, await(1, () -> model.getUiState().getValue().screen == ConnectedState.INSTANCE ? 1 : 0));
    }

    private ActivityInfo resolve(Intent intent) {
        // setPackage restricts resolution to the app's own activities and also changes the intent
        // passed in, which keeps the package afterwards. resolveActivity returns null when nothing
        // matches, and reading activityInfo would then throw.
        return app.getPackageManager().resolveActivity(intent.setPackage(app.getPackageName()), 0).activityInfo;
    }

    /** The first node of the screen's semantics tree that takes a click. */
    private static SemanticsNode clickable(SemanticsNode node) {
        // The same search with no label check.
        return clickable(node, null);
    }

    /** The first node of the screen's (merged) semantics tree that takes a click and, if label is given, shows it. */
    private static SemanticsNode clickable(SemanticsNode node, String label) {
        // A pre-order depth-first search: this node is tested before its children, and the first
        // match is returned, or null if there is none. The Text property's value is turned into
        // its string form, which is searched for label as a substring.
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && (label == null
                || String.valueOf(node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)).contains(label))) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = clickable(child, label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void healthConnectsPrivacyPolicyLinkOpensThePolicyScreenAndItsBackButtonClosesIt() {
        Intent rationale = new Intent("androidx.health.ACTION_SHOW_PERMISSIONS_RATIONALE");
        // The rationale action resolves to the policy activity itself.
        assertEquals(HealthPrivacyPolicyActivity.class.getName(), resolve(rationale).name);
        // The permission-usage action with the health category resolves to an entry whose
        // targetActivity is the policy activity, that is, an activity alias.
        assertEquals(HealthPrivacyPolicyActivity.class.getName(), resolve(new Intent("android.intent.action.VIEW_PERMISSION_USAGE")
                .addCategory("android.intent.category.HEALTH_PERMISSIONS")).targetActivity);

        // rationale already carries the app's package, set by resolve() above.
        HealthPrivacyPolicyActivity policy = activities.start(HealthPrivacyPolicyActivity.class, rationale);
        shadowOf(Looper.getMainLooper()).idle();
        // The content view's first child is the Compose host view, and that view's first child is
        // the Compose root.
        ViewGroup compose = (ViewGroup) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        // The unmerged tree is searched, and its first clickable node is taken as the back button.
        SemanticsNode back = clickable(((RootForTest) compose.getChildAt(0)).getSemanticsOwner().getUnmergedRootSemanticsNode());
        back.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        assertTrue(policy.isFinishing());
    }
}
