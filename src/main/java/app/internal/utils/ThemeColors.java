/*
 * Keeps the current chart colors in static fields shared across the app, backed by default shared
 * preferences. The static context must be set before any setter or loadColors runs. Setters treat
 * -1 as "no choice", using the resource default and writing nothing; any other value is persisted
 * and applied. loadColors rebuilds every field from preferences through the same rule. The
 * remaining helpers cover single-element coroutine contexts, descriptors and crash logging.
 */
package app.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ralbelix.myheart.R;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;

public abstract class ThemeColors {

    /**
     * Every setter and loadColors dereferences this without a null check.
     */
    public static Context context;

    public static int sysColor;
    public static int diaColor;
    public static int pulColor;
    public static int weightColor;
    public static int oxygenColor;

    public static void setSysColor(int color) {
        // -1 selects the resource default and leaves any stored value in place; an ARGB value of
        // -1, opaque white, therefore always maps to the default.
        if (color == -1) {
            color = context.getResources().getColor(R.color.sys_color);
        } else {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // apply() persists asynchronously, while the field below updates at once.
            prefs.edit().putInt("KEY_SYS", color).apply();
        }

        sysColor = color;
    }

    public static void setDiaColor(int color) {
        if (color == -1) {
            color = context.getResources().getColor(R.color.dia_color);
        } else {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefs.edit().putInt("KEY_DIA", color).apply();
        }
        diaColor = color;
    }

    public static void setPulColor(int color) {
        if (color == -1) {
            color = context.getResources().getColor(R.color.pulse_color);
        } else {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefs.edit().putInt("KEY_PUL", color).apply();
        }
        pulColor = color;
    }

    public static void setWeightColor(int color) {
        if (color == -1) {
            color = context.getResources().getColor(R.color.weight_color);
        } else {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefs.edit().putInt("KEY_WEIGHT", color).apply();
        }
        weightColor = color;
    }

    public static void loadColors() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // A present value is passed to the setter, which writes it back unchanged; a missing value
        // arrives as -1 and resolves to the resource default.
        int sys = prefs.getInt("KEY_SYS", -1);
        setSysColor(sys);
        int sysPast = prefs.getInt("KEY_SYS_PASTEL", -1);
        if (sysPast == -1) {
            context.getResources().getColor(R.color.sys_pastel_color);
        } else {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("KEY_SYS_PASTEL", sysPast).apply();
        }

        int dia = prefs.getInt("KEY_DIA", -1);
        setDiaColor(dia);
        int diaPast = prefs.getInt("KEY_DIA_PASTEL", -1);
        if (diaPast == -1) {
            context.getResources().getColor(R.color.dia_pastel_color);
        } else {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("KEY_DIA_PASTEL", diaPast).apply();
        }

        int pul = prefs.getInt("KEY_PUL", -1);
        setPulColor(pul);
        int pulPast = prefs.getInt("KEY_PUL_PASTEL", -1);
        if (pulPast == -1) {
            context.getResources().getColor(R.color.pulse_pastel_color);
        } else {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("KEY_PUL_PASTEL", pulPast).apply();
        }

        int weight = prefs.getInt("KEY_WEIGHT", -1);
        setWeightColor(weight);
        int weightPast = prefs.getInt("KEY_WEIGHT_PASTEL", -1);
        if (weightPast == -1) {
            context.getResources().getColor(R.color.weight_pastel_color);
        } else {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("KEY_WEIGHT_PASTEL", weightPast).apply();
        }

        // Oxygen is resolved inline by the same -1 rule the setters use.
        int oxygen = prefs.getInt("KEY_OXYGEN", -1);
        if (oxygen == -1) {
            oxygen = context.getResources().getColor(R.color.oxygen_color);
        } else {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("KEY_OXYGEN", oxygen).apply();
        }
        oxygenColor = oxygen;

    }

    /**
     * Acts as a one-element context: removing its own key yields the empty context, and any other
     * key leaves it unchanged.
     */
    public static CoroutineContext minusKey(CoroutineContext.Element receiver, CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return Intrinsics.areEqual(receiver.getKey(), key) ? EmptyCoroutineContext.INSTANCE : receiver;
    }

    /**
     * Returns the element only when the key matches exactly, otherwise null.
     */
    public static CoroutineContext.Element getElement(CoroutineContext.Element receiver, CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (!Intrinsics.areEqual(receiver.getKey(), key)) {
            return null;
        }
        return receiver;
    }

    public static CoroutineContext plus(CoroutineContext.Element receiver, CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Adding the empty context returns the element itself; any other context goes through the
        // default plus logic.
        return context == EmptyCoroutineContext.INSTANCE ? receiver : CoroutineContext.DefaultImpls.plus(receiver, context);
    }

    public static boolean hasNoContainer(final PropertyDescriptor $this$hasNoContainer) {
        Intrinsics.checkNotNullParameter($this$hasNoContainer, "<this>");
        // True only when the descriptor has no getter.
        return $this$hasNoContainer.getGetter() == null;
    }


    // Appends the message to the crash reporter's log; any failure is ignored.
    public static void logEvent(String string) {
        try {
            FirebaseCrashlytics.getInstance().log(string);
        } catch (Exception e) {
        }
    }


}
