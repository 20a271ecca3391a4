package app.internal.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Menu;
import android.preference.PreferenceManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Screen helpers shared by the activities.
 */
public final class ActionBarHelper {
    private ActionBarHelper() {
    }

    /**
     * The language chosen in the settings' "language_list", or null while the device language is
     * used (nothing chosen yet, or the list's placeholder "defaultValue").
     */
    public static Locale getLanguage(Context context) {
        // A missing key reads as null, which means the device language.
        String language = PreferenceManager.getDefaultSharedPreferences(context).getString("language_list", null);
        if (language == null || language.equals("defaultValue")) {
            return null;
        }
        // A malformed tag gives a locale with its bad parts dropped, not null. For example,
        // "pt-BR" gives Portuguese (Brazil).
        return Locale.forLanguageTag(language);
    }

    /**
     * Tints the icons of a screen's menu items with the theme's control colour, so they read on the
     * toolbar.
     */
    public static void prepareMenu(Context context, Menu menu) {
        // Without a context, no icon is tinted.
        if (context == null) {
            return;
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorControlNormal, value, true);
        // The attribute may resolve to a colour resource or to an inline colour. A resourceId of 0
        // means data holds the colour.
        int color = value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
        for (int i = 0; i < menu.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) {
                // mutate() keeps the tint off the drawable that other users of the same icon
                // share.
                icon.mutate().setTint(color);
            }
        }
    }

    /**
     * Titles the action bar of a screen that set its own toolbar, and shows its up arrow, which the
     * screen's home item handles as back.
     */
    public static void setTitle(AppCompatActivity activity, CharSequence title) {
        ActionBar actionBar = activity.getSupportActionBar();
        // A screen without an action bar gets neither the up arrow nor the title.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
        }
    }

    /** The name the screens that set their own toolbar call setTitle by. */
    public static void setupActionBar(AppCompatActivity activity, CharSequence title) {
        setTitle(activity, title);
    }

    /** The name the screens call prepareMenu by. */
    public static void styleMenu(Context context, Menu menu) {
        prepareMenu(context, menu);
    }
}
