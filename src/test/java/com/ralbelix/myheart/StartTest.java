/*
 * Drives the app's real start under Robolectric and finds the home as the HistoryFragment tagged
 * with its own class name. The first test seeds three records off the main thread, then clicks
 * each bottom-bar tab. For each tab it checks which child fragment sits in the home's page
 * container and that the tab is selected. The second test opens the menu page and clicks each
 * laid-out row whose id it maps. It then calls onMenuItemSelected for ids no row carries.
 * assertOpened checks the fragment, activity or dialog each step opened and undoes it, so the next
 * step starts again from the home.
 */
package com.ralbelix.myheart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import app.backup.BackupSetupFragment;
import app.export.ExportDataFragment;
import app.filter3.MainNavigator;
import app.fit.GoogleHealthFragment;
import app.home.LinkItem;
import app.intelligence.IntelligenceFragment;
import app.measurement.User;
import app.measurement.query.MeasurementInsertTask;
import app.plot.GraphFragment;
import app.setup.UserSetupItem;
import categorypicker.HistoryFragment;
import categorypicker.RemindersFragment;
import categorypicker.UsersManagerFragment;
import tags.TagsFragment;

/**
 * The start: the app starts through MyHeartApplication to MyHeartActivity's home, each bottom-bar tab opens its screen,
 * and so does each screen the menu names.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Every activity in these tests starts through this rule, so it is paused, stopped and
     * destroyed after each test.
     */
    @Rule
    public final StartedActivities activities = new StartedActivities();


    @Test
    public void theAppStartsToItsHomeAndEachTabShowsItsScreen() throws Exception {
        // The cast throws ClassCastException unless the manifest's application is
        // MyHeartApplication.
        MyHeartApplication app = (MyHeartApplication) RuntimeEnvironment.getApplication();
        // Three records, so the free version shows the history, graph and statistics tabs.
        User user = Executors.newSingleThreadExecutor().submit(() -> {
            User current = app.data.getCurrentUser();
            for (int i = 1; i <= 3; i++) {
                // With i = 1, 2, 3 this inserts systolic 121, 122 and 123 at times 1000, 2000 and
                // 3000 ms. call() runs each insert on the executor thread, and get() blocks until
                // all three are in.
                new MeasurementInsertTask(120 + i, 80, 70, i * 1000L, 0f, 0, "", false, current, null,
                        app.data.getMeasurementQuery(), Collections.emptyList()).call();
            }
            return current;
        }).get();

        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        // Runs what the start posted to the main looper, such as fragment transactions, before the
        // home is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // If no fragment has this tag, home is null and the next line throws NullPointerException.
        HistoryFragment home = (HistoryFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(HistoryFragment.class.getName());
        assertTrue(home.isResumed());
        assertEquals("User", user.name);

        // Both tests reach the bottom-bar views and the navigator's page names through the home's
        // navigator.
        MainNavigator bar = home.navigator;
        // The input tab shows the vertical form by default and the compact one once IS_VERTICAL is off.
        View[] tabs = {bar.homeTab, bar.historyTab, bar.graphTab, bar.statsTab, bar.menuTab, bar.homeTab};
        // Entries pair by index: clicking tabs[i] must show screens[i]. The home tab appears
        // twice, so at i = 0 it gives the vertical form and at i = 5 it gives DataFragment.
        String[] screens = {MainNavigator.Pages.VerticalInputFragment, MainNavigator.Pages.ItemListFragment,
                MainNavigator.Pages.GraphFragment, MainNavigator.Pages.IntelligenceFragment, MainNavigator.Pages.TipsFragment,
                MainNavigator.Pages.DataFragment};
        for (int i = 0; i < tabs.length; i++) {
            // The preference is written only before the sixth click; commit() writes
            // synchronously, so the value is stored before the click.
            if (i == 5) {
                PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("IS_VERTICAL", false).commit();
            }
            tabs[i].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The shown page is the fragment the home's child manager holds in the container with
            // this literal id.
            Fragment shown = home.getChildFragmentManager().findFragmentById(2131362023);
            assertEquals(screens[i], shown.getClass().getName());
            // Passing screens[i] as the message names the page that failed.
            assertTrue(screens[i], shown.isVisible() && tabs[i].isSelected());
        }
        // The home's add button leads back to the input form, which shows alone: the menu page shown before it (not
        // the page added last) is hidden.
        bar.menuTab.performClick();
        // menuTab's click is not idled before this, so both clicks' work runs in the single idle
        // below.
        home.binding.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment input = home.getChildFragmentManager().findFragmentById(2131362023);
        // DataFragment here because IS_VERTICAL is still false from the loop's last step.
        assertEquals(MainNavigator.Pages.DataFragment, input.getClass().getName());
        assertTrue(input.isVisible() && !home.getChildFragmentManager().findFragmentByTag(MainNavigator.Pages.TipsFragment).isVisible());
    }

    @Test
    public void eachMenuRowAndMenuIdOpensItsScreen() throws Exception {
        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        HistoryFragment home = (HistoryFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(HistoryFragment.class.getName());
        home.navigator.menuTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The rows live in the RecyclerView inside the view of the page now in the home's
        // container.
        RecyclerView rows = home.getChildFragmentManager().findFragmentById(2131362023).requireView().findViewById(R.id.recycler);
        // The rows are built off the main thread.
        for (int i = 0; i < 100 && (rows.getAdapter() == null || rows.getAdapter().getItemCount() < 9); i++) {
            // Polls up to 100 times with 50 ms sleeps, about five seconds, until the adapter holds
            // at least nine rows. If it times out, the loop simply ends and the set check below
            // fails instead.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A RecyclerView creates child views only after measure and layout. The 20000-pixel exact
        // height lets every row bind at once, so the loop below sees all of them.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 20000);

        // Maps each menu id to what its row opens: a fragment class, an activity class
        // (HelpActivity), or Dialog for two ids.
        Map<Integer, Class<?>> screens = new HashMap<>();
        screens.put(2131362426, BackupSetupFragment.class);
        screens.put(2131362430, ExportDataFragment.class);
        screens.put(2131362431, IntelligenceFragment.class);
        screens.put(2131362449, RemindersFragment.class);
        screens.put(2131362435, HelpActivity.class);
        screens.put(2131362448, Dialog.class);
        screens.put(2131362450, Dialog.class);
        Set<Integer> clicked = new HashSet<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = rows.getChildViewHolder(rows.getChildAt(i));
            // Skips holders that are not UserSetupItem and ids not in the map. The cast to
            // LinkItem throws if a UserSetupItem holds any other item type.
            if (!(holder instanceof UserSetupItem) || !screens.containsKey(((LinkItem) ((UserSetupItem) holder).item).id)) {
                continue;
            }
            int id = ((LinkItem) ((UserSetupItem) holder).item).id;
            holder.itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertOpened(activity, home, screens.get(id));
            clicked.add(id);
        }
        // clicked gets only mapped ids, so set equality fails exactly when some mapped id had no
        // laid-out row.
        assertEquals(screens.keySet(), clicked);

        // Ids no menu row carries: the Health Connect row's id, tags, settings, charts and users.
        screens.clear();
        screens.put(2131362434, GoogleHealthFragment.class);
        screens.put(2131362437, TagsFragment.class);
        screens.put(2131362453, SettingsActivity.class);
        screens.put(2131362455, GraphFragment.class);
        screens.put(2131362456, UsersManagerFragment.class);
        // HashMap order is unspecified, so each check must return to the home before the next id
        // runs; assertOpened's back press does that.
        for (Map.Entry<Integer, Class<?>> screen : screens.entrySet()) {
            // The id goes straight to onMenuItemSelected without any row click.
            activity.onMenuItemSelected(screen.getKey());
            shadowOf(Looper.getMainLooper()).idle();
            assertOpened(activity, home, screen.getValue());
        }
    }

    /** The screen opened in place of the home (back returns there), or the activity started, or the dialog shown. */
    private static void assertOpened(MyHeartActivity activity, HistoryFragment home, Class<?> screen) {
        if (Dialog.class.equals(screen)) {
            // Only the newest dialog is checked; dismissing it keeps it from still showing when
            // the next id is checked.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.dismiss();
        } else if (Activity.class.isAssignableFrom(screen)) {
            // getNextStartedActivity removes the intent it returns, so each check reads only the
            // activity its own click started.
            assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } else {
            // Screens opened in place of the home are looked up on the activity's fragment manager
            // by their class name as tag.
            Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(screen.getName());
            assertTrue(screen.getName(), shown.isVisible() && !home.isVisible());
            activity.onBackPressed();
            // The back press's pop runs only when the looper idles, so visibility is checked after
            // this.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(home.isVisible() && !shown.isVisible());
        }
    }
}
