/*
 * Runs onboarding twice in one test against the app's stored preferences. The manifest's launch
 * intent must target OnboardingActivity. finishOnboarding must finish the activity and queue an
 * intent to MyHeartActivity. It must also set a flag in three separate stores: the default
 * preferences, the activity's own preferences and the "tips" file. A second start with the same
 * launch intent must then finish at once and again hand off to MyHeartActivity.
 */
package com.ralbelix.myheart.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.StartedActivities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first start shows onboarding; finishing it lands on the home, and later starts skip it. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    @Rule
    public final StartedActivities activities = new StartedActivities();

    @Test
    public void theFirstStartShowsOnboardingAndFinishingItLeadsHomeForGood() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(OnboardingActivity.class.getName(), launch.getComponent().getClassName());

        // Started with the manifest's launch intent, as a launcher tap would start it.
        OnboardingActivity onboarding = activities.start(OnboardingActivity.class, launch);
        assertFalse(onboarding.isFinishing());
        assertTrue(onboarding.getViewModel() != null);

        onboarding.finishOnboarding();
        assertTrue(onboarding.isFinishing());
        Intent next = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(MyHeartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ONBOARDING_COMPLETE", false));
        // getPreferences is the activity's private store, separate from the default preferences
        // and the "tips" file checked next.
        assertTrue(onboarding.getPreferences(Context.MODE_PRIVATE).getBoolean("DISCLAIMER", false));
        assertTrue(context.getSharedPreferences("tips", Context.MODE_PRIVATE).getBoolean("KEY_USER_SETUP_COMPLETED", false));
        // The queued intent is started for real, and the home must stay open rather than send the
        // user back to onboarding.
        assertFalse(activities.start(MyHeartActivity.class, next).isFinishing());

        // A new instance with the same intent: with the flags now stored, it finishes during setup
        // instead of showing.
        OnboardingActivity again = activities.start(OnboardingActivity.class, launch);
        assertTrue(again.isFinishing());
        assertEquals(MyHeartActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
