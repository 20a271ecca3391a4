package com.ralbelix.myheart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.Executors;

import app.filter3.MainNavigator;
import app.measurement.User;
import app.measurement.query.MeasurementInsertTask;
import categorypicker.HistoryFragment;

/** The start: the app starts through MyHeartApplication to MyHeartActivity's home, and each bottom-bar tab opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theAppStartsToItsHomeAndEachTabShowsItsScreen() throws Exception {
        MyHeartApplication app = (MyHeartApplication) RuntimeEnvironment.getApplication();
        // Three records, so the free version shows the history, graph and statistics tabs.
        User user = Executors.newSingleThreadExecutor().submit(() -> {
            User current = app.data.getCurrentUser();
            for (int i = 1; i <= 3; i++) {
                new MeasurementInsertTask(120 + i, 80, 70, i * 1000L, 0f, 0, "", false, current, null,
                        app.data.getMeasurementQuery(), Collections.emptyList()).call();
            }
            return current;
        }).get();

        MyHeartActivity activity = Robolectric.buildActivity(MyHeartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HistoryFragment home = (HistoryFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(HistoryFragment.class.getName());
        assertTrue(home.isResumed());
        assertEquals("User", user.name);

        MainNavigator bar = home.navigator;
        // The input tab shows the vertical form by default and the compact one once IS_VERTICAL is off.
        View[] tabs = {bar.homeTab, bar.historyTab, bar.graphTab, bar.statsTab, bar.menuTab, bar.homeTab};
        String[] screens = {MainNavigator.Pages.VerticalInputFragment, MainNavigator.Pages.ItemListFragment,
                MainNavigator.Pages.GraphFragment, MainNavigator.Pages.IntelligenceFragment, MainNavigator.Pages.TipsFragment,
                MainNavigator.Pages.DataFragment};
        for (int i = 0; i < tabs.length; i++) {
            if (i == 5) {
                PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("IS_VERTICAL", false).commit();
            }
            tabs[i].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = home.getChildFragmentManager().findFragmentById(2131362023);
            assertEquals(screens[i], shown.getClass().getName());
            assertTrue(screens[i], shown.isVisible() && tabs[i].isSelected());
        }
    }
}
