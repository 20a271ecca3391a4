/*
 * Switches the five pages of a bottom-tab home inside a fragment's child fragment manager, where
 * each page is a fragment tagged with its class name. showPage hides the shown page and shows or
 * creates the requested one. It then sets the title, logs the screen, sets the bottom bar, hides
 * the keyboard, asks for a rewarded ad and marks one tab selected. updateTabVisibility hides the
 * history, graph and stats tabs for non-premium users with few records, sending them back to page
 * 0. setup(View) must bind the tab views before registerListeners, showPage or updateTabVisibility
 * runs.
 */
package app.filter3;

import app.base.CalmPresenterFactory;
import app.di.component.MeasurementCursor;
import logging.Logs;
import app.navigation.NavigationHost;
import app.navigation.TitleHost;
import app.premium.AdRemovalManager;
import app.util.KeyboardUtils;

import com.google.android.gms.internal.auth.NavigationController;
import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.R;

import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;

public final class MainNavigator {

    /**
     * The five pages' fragment classes, by name: the fragment factory instantiates them by name, so
     * the home does not depend on the tab screens being built.
     */
    public static final class Pages {
        public static final String VerticalInputFragment = "app.speech.VerticalInputFragment";
        public static final String DataFragment = "app.input.DataFragment";
        public static final String ItemListFragment = "app.measurements.ui.ItemListFragment";
        public static final String GraphFragment = "app.plot.GraphFragment";
        public static final String IntelligenceFragment = "app.intelligence.IntelligenceFragment";
        public static final String TipsFragment = "app.home.TipsFragment";
    }

    public final CalmPresenterFactory remoteConfigController;
    public final NavigationController preferenceStore;
    // Each tab is its shape over its word, so a hidden or selected tab hides or marks both.
    public View homeTab, historyTab, graphTab, statsTab, menuTab;
    public View emptyView;

    public final AppCompatActivity activity;

    /**
     * The name of the currently shown fragment.
     */
    public String currentFragmentName;

    public final FragmentManager fragmentManager;

    public final NavigationHost hostActivity;

    /**
     * The fragment's activity must be an AppCompatActivity that also implements NavigationHost, or
     * the casts throw ClassCastException.
     */
    public MainNavigator(Fragment fragment, NavigationController settingsStore, CalmPresenterFactory remoteConfigController) {

        new HashMap<>();
        activity = (AppCompatActivity) fragment.getActivity();

        preferenceStore = settingsStore;
        this.remoteConfigController = remoteConfigController;

        hostActivity = (NavigationHost) activity;

        final int screenSize = activity.getResources().getConfiguration().screenLayout;
        fragmentManager = fragment.getChildFragmentManager();

    }

    /**
     * Both input fragments map to 0, and any other name, including TipsFragment, maps to 4; the
     * graph's name gives 2. A null name throws NullPointerException, since equals is called on it.
     */
    public static int pageIndexOf(String fragmentName) {
        if (fragmentName.equals(Pages.VerticalInputFragment) || fragmentName.equals(Pages.DataFragment)) {
            return 0;
        } else if (fragmentName.equals(Pages.ItemListFragment)) {
            return 1;
        } else if (fragmentName.equals(Pages.GraphFragment)) {
            return 2;
        } else if (fragmentName.equals(Pages.IntelligenceFragment)) {
            return 3;
        } else {
            return 4;
        }
    }


    public final void updateTabVisibility(MeasurementCursor measurementCursor) {

        // Premium users get all tabs and the empty view removed with GONE. The other branch only
        // toggles between VISIBLE and INVISIBLE, so the tabs keep their space.
        if (remoteConfigController.isPremium()) {
            historyTab.setVisibility(View.VISIBLE);
            graphTab.setVisibility(View.VISIBLE);
            statsTab.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            AppCompatActivity activity = this.activity;
            // Once an intro flag is true, its record limit no longer applies: a true
            // KEY_IS_STATS_INTRO_SHOWN shows the stats tab even with no records.
            boolean showStatsHints = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("KEY_IS_STATS_INTRO_SHOWN", false);
            boolean showTabsHints = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("KEY_IS_FIRST_TABS_INTRO_SHOWN", false);

            // currentFragmentName must already be set by an earlier showPage here, since
            // pageIndexOf calls equals on it.
            final int currentPage = pageIndexOf(currentFragmentName);

            MeasurementCursor cursor = measurementCursor;
            int recordCount = cursor.getCount();
            // A page whose tab is about to be hidden is left first. On the stats page with 2
            // records and the stats flag false, page 0 is shown, then the stats tab is hidden, as
            // 2 <= 2.
            if (currentPage == 3 && recordCount < 3 && !showStatsHints) {
                showPage(0);
            } else if ((currentPage == 2 || currentPage == 1) && recordCount == 0 && !showTabsHints) {
                showPage(0);
            }

            // History and graph need at least one record, stats at least three: with 0 records
            // both groups hide, with 1 or 2 only stats does.
            if (recordCount <= 0 && !showTabsHints) {
                historyTab.setVisibility(View.INVISIBLE);
                graphTab.setVisibility(View.INVISIBLE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                historyTab.setVisibility(View.VISIBLE);
                graphTab.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.INVISIBLE);
            }
            if (recordCount <= 2 && !showStatsHints) {
                statsTab.setVisibility(View.INVISIBLE);
            } else {
                statsTab.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void showPage(int page) {
        String fragmentName;
        switch (page) {
            case 0: {
                NavigationController settings = preferenceStore;
                // Page 0 is one of two input fragments, chosen by the IS_VERTICAL preference, with
                // isVerticalByDefault as its default.
                fragmentName = PreferenceManager.getDefaultSharedPreferences(settings.application.getApplicationContext())
                        .getBoolean("IS_VERTICAL", settings.isVerticalByDefault()) ? Pages.VerticalInputFragment : Pages.DataFragment;
                break;
            }
            case 1:
                fragmentName = Pages.ItemListFragment;
                break;
            case 2:
                fragmentName = Pages.GraphFragment;
                break;
            case 3:
                fragmentName = Pages.IntelligenceFragment;
                break;
            case 4:
                fragmentName = Pages.TipsFragment;
                break;
            default: {
                // Thrown before any transaction starts, so an invalid page changes nothing.
                throw new IllegalArgumentException("Invalid fragment requested to create!");
            }
        }

        FragmentManager manager = fragmentManager;
        // The shown page is the one recorded last: findFragmentById answers the page added last, which may be
        // a hidden one, and would leave the shown one visible under the new one.
        Fragment mFragment = currentFragmentName != null ? manager.findFragmentByTag(currentFragmentName) : manager.findFragmentById(2131362023);
        FragmentTransaction ft = manager.beginTransaction();

        // Nothing to change when the requested page is already shown
        transaction:
        {
            // A shown fragment without a tag is never hidden.
            if (mFragment != null) {
                String mTag = mFragment.getTag();
                if (mTag != null) {
                    if (mTag.equals(fragmentName)) {
                        // Leaving the block skips the commit but not the title, log, bar, ad and
                        // tab steps below, which run again for the same page.
                        break transaction;
                    }
                    ft.hide(mFragment);
                }
            }
            Fragment fragment = manager.findFragmentByTag(fragmentName);
            if (fragment == null) {
                FragmentFactory fragmentFactory = manager.getFragmentFactory();
                // A missing fragment is created through the manager's fragment factory and tagged
                // with its class name. The tag lets findFragmentByTag find it on later visits, where it is shown
                // instead of recreated.
                ft.add(2131362023, fragmentFactory.instantiate(activity.getClassLoader(), fragmentName), fragmentName);
            } else {
                ft.show(fragment);
            }
            // commitAllowingStateLoss lets the switch happen after the activity's state is saved,
            // at the price of losing it on re-creation. currentFragmentName is set right after, so
            // it names the new page even before the commit executes.
            ft.commitAllowingStateLoss();
            currentFragmentName = fragmentName;
        }

        switch (page) {
            case 0: {
                Logs.logScreen(activity, "DataFragment", "Data");
                activity.setTitle(R.string.title_fragment_input);
                break;
            }
            case 1: {
                Logs.logScreen(activity, "HistoryFragment", "History");
                activity.setTitle(R.string.title_fragment_history);
                TitleHost tilehost = (TitleHost) activity;
                break;
            }
            case 2: {
                Logs.logScreen(activity, "GraphFragment", "Graph");
                activity.setTitle(R.string.title_fragment_list);
                TitleHost tilehost = (TitleHost) activity;
                break;
            }
            case 3: {
                Logs.logScreen(activity, "IntelligenceFragment", "Stats");
                activity.setTitle(R.string.title_fragment_intelligence);
                TitleHost tilehost = (TitleHost) activity;
                break;
            }
            case 4: {
                Logs.logScreen(activity, "MenuFragment", "Menu");
                activity.setTitle(R.string.menu);
                break;
            }
        }

        NavigationHost host = hostActivity;

        // Pages 0, 1 and 3 get (true, false), page 4 gets (true, true), and page 2 falls to
        // default with (false, false). The host must be a MyHeartActivity.
        switch (page) {
            case 0:
            case 1:
            case 3: {
                ((MyHeartActivity) host).setBottomBarVisible(true, false);
                break;
            }
            case 4: {
                ((MyHeartActivity) host).setBottomBarVisible(true, true);
                break;
            }
            default: {
                ((MyHeartActivity) host).setBottomBarVisible(false, false);
                break;
            }
        }

        KeyboardUtils.toggleKeyboard(((MyHeartActivity) activity).getWindow().getDecorView(), false);

        // Runs on every call, including a tap on the tab already shown.
        AdRemovalManager subscriptionController2 = ((MyHeartActivity) activity).getSubscriptionController();
        if (subscriptionController2 != null) {
            subscriptionController2.showRewardedAd();
        }

        // Clearing all five first leaves exactly one tab selected, since the first switch already
        // rejected any page outside 0 to 4.
        homeTab.setSelected(false);
        historyTab.setSelected(false);
        graphTab.setSelected(false);
        statsTab.setSelected(false);
        menuTab.setSelected(false);

        switch (page) {
            case 0: {
                homeTab.setSelected(true);
                break;
            }
            case 1: {
                historyTab.setSelected(true);
                break;
            }
            case 2: {
                graphTab.setSelected(true);
                break;
            }
            case 3: {
                statsTab.setSelected(true);
                break;
            }
            case 4: {
                menuTab.setSelected(true);
                break;
            }
        }
    }

    /**
     * Binds the tabs of the home's bottom bar.
     */
    public final void setup(View bottomBar) {
        // These assignments must come before registerListeners, showPage or updateTabVisibility,
        // which use the views without null checks.
        homeTab = bottomBar.findViewById(R.id.tab_input);
        historyTab = bottomBar.findViewById(R.id.tab_history);
        graphTab = bottomBar.findViewById(R.id.tab_graph);
        statsTab = bottomBar.findViewById(R.id.tab_stats);
        menuTab = bottomBar.findViewById(R.id.tab_menu);
        emptyView = bottomBar.findViewById(R.id.tabs_empty);
    }

    public final void registerListeners() {
        // Each listener carries its page index; TabClickListener turns it into a showPage call.
        homeTab.setOnClickListener(new TabClickListener(this, 0));
        historyTab.setOnClickListener(new TabClickListener(this, 1));
        graphTab.setOnClickListener(new TabClickListener(this, 2));
        statsTab.setOnClickListener(new TabClickListener(this, 3));
        menuTab.setOnClickListener(new TabClickListener(this, 4));
    }

    /**
     * Shows the page already in the tab container (after a re-creation) or else the input page.
     */
    public final void setup() {
        Fragment shown = fragmentManager.findFragmentById(2131362023);
        // A shown fragment without a tag falls back to page 0, as an empty container does.
        showPage(shown != null && shown.getTag() != null ? pageIndexOf(shown.getTag()) : 0);
    }

    /**
     * The current user's records: the tabs that need records follow their number.
     */
    public final void setMeasurements(MeasurementCursor measurements) {
        // Forwards to updateTabVisibility, so a new record count can also move the user to page 0.
        updateTabVisibility(measurements);
    }

    /**
     * Goes back to the first page.
     * @return false when the first page is already shown
     */
    public final boolean close() {
        // Also returns false before any page has been shown; from the graph page it shows page 0
        // and returns true.
        if (currentFragmentName == null || pageIndexOf(currentFragmentName) == 0) {
            return false;
        }
        showPage(0);
        return true;
    }
}
