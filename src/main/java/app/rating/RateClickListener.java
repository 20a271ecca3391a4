/*
 * Handles the buttons of a rating prompt, with kind choosing the action. Kind 0 opens holder.url
 * in a viewing app, kind 1 records the current time under RATING_CHECK_TIME_STAMP, and any other
 * kind turns the prompt off. Each branch ends with invalidateOptionsMenu, so the activity rebuilds
 * its menu from the new state.
 */
package app.rating;

import prompts.RatePrompt;
import app.internal.utils.RatingPrefs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

public final class RateClickListener implements DialogInterface.OnClickListener
{
    public final RatePrompt holder;
    public final int kind;
    
    public RateClickListener(final RatePrompt holder, final int kind) {
        this.kind = kind;
        this.holder = holder;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final RatePrompt holder = this.holder;
        switch (this.kind) {
            default: {
                // Any kind other than 0 or 1 calls disableRatingPrompt directly, without opening
                // the link.
                RatingPrefs.disableRatingPrompt((Activity)holder.activity);
                ((Activity)holder.activity).invalidateOptionsMenu();
                return;
            }
            case 1: {
                final Activity activity = (Activity)holder.activity;
                final long currentTimeMillis = System.currentTimeMillis();
                final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                edit.putLong("RATING_CHECK_TIME_STAMP", currentTimeMillis);
                // commit writes the time synchronously, before the menu is rebuilt.
                edit.commit();
                ((Activity)holder.activity).invalidateOptionsMenu();
                return;
            }
            case 0: {
                // An implicit VIEW intent lets the system choose which app opens holder.url.
                final Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                final String s = (String)holder.url;
                final Activity activity = (Activity)holder.activity;
                intent.setData(Uri.parse(s));
                try {
                    activity.startActivity(intent);
                    RatingPrefs.disableRatingPrompt(activity);
                }
                catch (ActivityNotFoundException ex) {
                    // no app can open the link; the prompt stays enabled
                }
                activity.invalidateOptionsMenu();
                return;
            }
        }
    }
}
