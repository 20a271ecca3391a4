/*
 * Base for the app's screens: it forces the chosen language onto each screen's context, installs a
 * translating layout inflater factory, logs lifecycle events tagged with the screen name and hides
 * the soft keyboard on pause. It can also turn a hardware menu key press into opening the options
 * menu. Subclasses can override screenName to change the log tag.
 */
package app.base2;

import app.internal.utils.ActionBarHelper;
import app.util.KeyboardUtils;
import app.internal.utils.ThemeColors;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.internal.Intrinsics;

import mobi.obsario.translation.TranslatedContext;
import mobi.obsario.translation.TranslationInflaterFactory;
import mobi.obsario.translation.Translator;

public abstract class BaseActivity extends AppCompatActivity {
    public String screenName() {
        return getClass().getSimpleName();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        // The locale is forced first and the result is then wrapped, so the translated context is
        // built on the chosen language.
        super.attachBaseContext(TranslatedContext.Companion.wrap(Translator.forceLocale(newBase, ActionBarHelper.getLanguage(newBase))));
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Runs before super.onCreate because a layout inflater accepts only one factory, and
        // AppCompat installs its own during onCreate.
        TranslationInflaterFactory.Companion.setup(this);
        super.onCreate(bundle);
        ThemeColors.logEvent("Create: ".concat(screenName()));
    }

    /**
     * The screen's own toolbar becomes its action bar.
     */
    public final void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThemeColors.logEvent("onDestroy: ".concat(screenName()));
    }

    // 82 is KeyEvent.KEYCODE_MENU
    @Override
    public final boolean onKeyDown(int i, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // For the menu key when the brand matches, super is never called and true is returned.
        // Otherwise the result is whatever super.onKeyDown returns.
        if ((i != 82 || !"".equalsIgnoreCase(Build.BRAND)) && !super.onKeyDown(i, event)) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean onKeyUp(int i, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Key-up uses the same condition as key-down, so a matching menu press that was consumed
        // there opens the options menu here.
        if (i != 82 || !"".equalsIgnoreCase(Build.BRAND)) {
            return super.onKeyUp(i, event);
        }
        openOptionsMenu();
        return true;
    }

    @Override
    public void onPause() {
        // Hides the keyboard for whichever view has focus, before the activity pauses.
        KeyboardUtils.toggleKeyboard(getCurrentFocus(), false);
        super.onPause();
        ThemeColors.logEvent("onPause: ".concat(screenName()));
    }

    @Override
    public void onResume() {
        super.onResume();
        ThemeColors.logEvent("onResume: ".concat(screenName()));
    }
}
