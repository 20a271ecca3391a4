/*
 * Keeps the user's weight unit, kg or lbs, as an int in the default SharedPreferences and converts
 * weights between the two. getUnit answers the callback at once from the stored value. When no
 * value is stored, it opens a dialog, saves the user's choice and then reports it.
 */
package com.ralbelix.myheart.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralbelix.myheart.R;

public class UnitManager {
    public static final int UNIT_KG = 0;
    public static final int UNIT_LBS = 1;
    /**
     * This default is read when nothing is saved, and getUnit then shows the dialog.
     */
    private static final int UNKNOWN = -1;

    private static final String KG = "kg";
    private static final String LBS = "lbs";

    private static final String WEIGHT_UNIT = "WEIGHT_UNIT";

    private static final float CONVERSION_CONST = (float) 2.2046225;


    public static void getUnit(Context context, Callback callback){
        int unit = getUnitFromPrefs(context);
        if(unit != UNKNOWN) callback.onUnitPicked(unit2String(unit), unit);
        else pickUnitDialog(context, callback);
    }

    public static void pickUnitDialog(final Context context, final Callback callback){

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        CharSequence[] values = {KG,
                                LBS};

        // Item indexes match UNIT_KG and UNIT_LBS; with UNKNOWN (-1), no item starts checked.
        int unit = getUnitFromPrefs(context);
        builder.setTitle(R.string.weight_title);
        builder.setSingleChoiceItems(values, unit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(WEIGHT_UNIT, which);
                // commit writes synchronously, so a getUnitFromPrefs call right after the pick
                // already sees the value.
                editor.commit();
                if (callback != null)
                    callback.onUnitPicked(unit2String(which), which);
                dialog.dismiss();
            }
        });
        // Back and outside taps cannot close the dialog, so it ends only when the user picks an
        // item.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Any value other than 0 or 1, UNKNOWN included, yields null.
     */
    public static String unit2String(int unit){
        String stringUnit = null;
        switch (unit) {
            case UNIT_KG:
                stringUnit = KG;
                break;
            case UNIT_LBS:
                stringUnit = LBS;
                break;
        }
        return stringUnit;
    }

    public static int getUnitFromPrefs(final Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt(WEIGHT_UNIT, UNKNOWN);
    }

    public static float kg2lbs(float kg){
        // For example, 70 kg gives about 154.32 lbs.
        return kg * CONVERSION_CONST;
    }

    public static float lbs2kg(float lbs){
        return lbs / CONVERSION_CONST;
    }

    public interface Callback {
        void onUnitPicked(String unit, int id);
    }
}
