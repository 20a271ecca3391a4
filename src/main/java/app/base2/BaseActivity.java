package app.base2;

import app.internal.utils.ActionBarHelper;
import app.internal.utils.GraphDataHelper;
import app.internal.utils.ThemeColors;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import cc.k_2;

import k.h_2;

import tracking.ActivityTracker;

import mobi.obsario.translation.TranslatedContext;
import mobi.obsario.translation.TranslationInflaterFactory;
import mobi.obsario.translation.Translator;

public abstract class BaseActivity extends h_2 {
    public String screenName() {
        return getClass().getSimpleName();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        k_2.f(newBase, "newBase");
        super.attachBaseContext(TranslatedContext.Companion.wrap(Translator.forceLocale(newBase, ActionBarHelper.getLanguage(newBase))));
        try {
            ActivityTracker.attach(this);
        } catch (Throwable th) {
            // failures here are ignored
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        TranslationInflaterFactory.Companion.setup(this);
        super.onCreate(bundle);
        ThemeColors.logEvent("Create: ".concat(screenName()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThemeColors.logEvent("onDestroy: ".concat(screenName()));
    }

    // 82 is KeyEvent.KEYCODE_MENU
    @Override
    public final boolean onKeyDown(int i, KeyEvent event) {
        k_2.f(event, "event");
        if ((i != 82 || !"".equalsIgnoreCase(Build.BRAND)) && !super.onKeyDown(i, event)) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean onKeyUp(int i, KeyEvent event) {
        k_2.f(event, "event");
        if (i != 82 || !"".equalsIgnoreCase(Build.BRAND)) {
            return super.onKeyUp(i, event);
        }
        openOptionsMenu();
        return true;
    }

    @Override
    public void onPause() {
        GraphDataHelper.toggleKeyboard(getCurrentFocus(), false);
        super.onPause();
        ThemeColors.logEvent("onPause: ".concat(screenName()));
    }

    @Override
    public void onResume() {
        super.onResume();
        ThemeColors.logEvent("onResume: ".concat(screenName()));
    }
}
