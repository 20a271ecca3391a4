package app.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds the current colour of each series, set from preferences by loadColors; context must be
 * assigned before any method here runs.
 */
public abstract class ThemeColors {

    public static Context context;

    public static int sysColor;
    public static int diaColor;
    public static int pulColor;
    public static int weightColor;
    public static int oxygenColor;

    public static void setSysColor(int color) {
        // -1 marks "no choice": the resource default is used and nothing is written, so a stored
        // colour is kept until another real colour replaces it.
        if (color == -1) {
            color = context.getResources().getColor(R.color.sys_color);
        } else {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // apply() writes asynchronously, while the field below takes the new colour at once.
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

    /**
     * A missing key reads as -1, which sends each setter to its resource default without
     * persisting it.
     */
    public static void loadColors() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // The setter re-saves any colour found, so each stored key is written back once per load.
        int sys = prefs.getInt("KEY_SYS", -1);
        setSysColor(sys);
        int sysPast = prefs.getInt("KEY_SYS_PASTEL", -1);
        // The pastel defaults are looked up but not kept, and no field here holds a pastel colour.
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

        // Oxygen has no setter, so its default and write-back are handled inline.
        int oxygen = prefs.getInt("KEY_OXYGEN", -1);
        if (oxygen == -1) {
            oxygen = context.getResources().getColor(R.color.oxygen_color);
        } else {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("KEY_OXYGEN", oxygen).apply();
        }
        oxygenColor = oxygen;

    }

    public static Sb.i minusKey(Sb.g_2 receiver, Sb.h_2 key) {
        cc.k_2.f(key, "key");
        // When the keys match this returns the shared empty context, otherwise the receiver
        // unchanged.
        return cc.k_2.a(receiver.getKey(), key) ? Sb.j_2.q : receiver;
    }

    public static Sb.g_2 getElement(Sb.g_2 receiver, Sb.h_2 key) {
        cc.k_2.f(key, "key");
        if (!cc.k_2.a(receiver.getKey(), key)) {
            return null;
        }
        return receiver;
    }

    public static Sb.i plus(Sb.g_2 receiver, Sb.i context) {
        cc.k_2.f(context, "context");
        // Adding the empty context returns the receiver as is, with no fold.
        return context == Sb.j_2.q ? receiver : (Sb.i) context.s(receiver, Sb.b_2.L);
    }

    public static boolean hasNoContainer(final sc.L $this$hasNoContainer) {
        cc.k_2.f($this$hasNoContainer, "<this>");
        return $this$hasNoContainer.d() == null;
    }


    // Appends the message to the crash reporter's log; any failure is ignored.
    public static void logEvent(String string) {
        try {
            A7.v_2 core = w7.b_2.a().a;
            // The time is relative to core.d, not the epoch.
            long timestamp = System.currentTimeMillis() - core.d;
            A7.s_2 controller = core.g;
            A7.p_2 writeTask = new A7.p_2(controller, timestamp, string);
            // The write runs through the controller's executor, so logEvent returns before it is
            // done.
            controller.e.h(writeTask);
        } catch (Exception e) {
        }
    }


}
