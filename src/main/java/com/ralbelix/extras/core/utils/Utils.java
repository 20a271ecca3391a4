/*
 * Static helpers for action bar activities: one swaps the action bar content for an inflated
 * close-button layout, the other enables the window's indeterminate progress feature and sets its
 * visibility.
 */
package com.ralbelix.extras.core.utils;

import android.app.Activity;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.ralbelix.extras.R;
import com.ralbelix.extras.activities.UniversalActionBarActivity;

/**
 * Adding close button inFlatter(@Layout/actionbar_close) to action bar.
 */
public class Utils {
    /**
     * A null listener makes the close button finish the activity.
     */
    public static void setupActionBarCloseButton(final ActionBar actionBar, final Activity activity) {
        Utils.setupActionBarCloseButton(actionBar, activity, null);
    }

    public static void setupActionBarCloseButton(final ActionBar actionBar,
                                                 final Activity activity,
                                                 final View.OnClickListener listener) {
        LayoutInflater inFlater = activity.getLayoutInflater();
        actionBar.setCustomView(inFlater.inflate(R.layout.actionbar_close, null));
        actionBar.getCustomView().findViewById(R.id.action_bar_cose_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A supplied listener replaces finishing entirely, so it must close the activity
                // itself if that is wanted.
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    activity.finish();
                }
            }
        });
        // The custom view appears only once custom display is enabled; hiding home and title
        // leaves the close button on its own.
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    public static void setupIndeterminateProgressBar(final UniversalActionBarActivity activity) {
        Utils.setupIndeterminateProgressBar(activity, false);
    }

    public static void setupIndeterminateProgressBar(final UniversalActionBarActivity activity, final boolean progress) {
        // Window features must be requested before content is set, so call this early in activity
        // creation.
        activity.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        activity.setProgressBarIndeterminateVisibility(progress);
    }


}
