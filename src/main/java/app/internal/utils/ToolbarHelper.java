package app.internal.utils;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Makes a screen's own toolbar the activity's action bar, so the screen's options menu shows in it.
 */
public final class ToolbarHelper {
    private ToolbarHelper() {
    }

    /**
     * The activity must be an AppCompatActivity; any other type fails the cast with
     * ClassCastException.
     */
    public static void setup(Toolbar toolbar, Activity activity) {
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);
    }
}
