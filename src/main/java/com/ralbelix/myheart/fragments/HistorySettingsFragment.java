/*
 * Provides the history display setting: a radio group chooses SIMPLE or EXTENDED, and the choice
 * is stored as an integer in the default shared preferences. The static getState and saveState
 * work without an instance, as HistoryFragment does when it builds adapters and headers. When the
 * radio choice changes, the new state is saved first and then reported, together with this
 * fragment, to the FragmentSettingsMediator taken from the attached activity, so the receiver
 * reads the new value.
 */
package com.ralbelix.myheart.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.ralbelix.myheart.R;

public class HistorySettingsFragment extends RetainableFragment{
    public static final String KEY_ADAPTER_TYPE = "key_adapter_type";
    private static final String TAG = null;

    /**
     * Display modes, stored as 0 for SIMPLE and 1 for EXTENDED.
     */
    public enum AdapterState
    {
        SIMPLE,
        EXTENDED
    }

    /**
     * Set in onAttach; stays null when the activity is not a FragmentSettingsMediator.
     */
    private FragmentSettingsMediator settingsMediator;

    public HistorySettingsFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            settingsMediator = (FragmentSettingsMediator) activity;
        } catch (ClassCastException e) {
            // A failed cast is only logged, and attaching continues.
            Log.e(TAG, "Activity must implement FragmentSettingsMediator");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.history_settings, container, false);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.history_settings_radiogroup);

        // The stored choice is checked before the listener is set, so this initial check neither
        // saves nor notifies.
        switch (getState(getActivity()))
        {
            case EXTENDED:
                radioGroup.check(R.id.history_settings_extended);
                break;
            case SIMPLE:
                radioGroup.check(R.id.history_settings_simple);
                break;
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId)
                {
                    case R.id.history_settings_simple:
                        // Saving comes before the callback because the receiver rebuilds its
                        // adapter from getState.
                        saveState(getActivity(), AdapterState.SIMPLE);
                        settingsMediator.onAdapterStateChanged(AdapterState.SIMPLE, HistorySettingsFragment.this);
                        break;
                    case R.id.history_settings_extended:
                        saveState(getActivity(), AdapterState.EXTENDED);
                        settingsMediator.onAdapterStateChanged(AdapterState.EXTENDED, HistorySettingsFragment.this);
                        break;
                }
            }
        });
        return view;
    }

    /**
     * Reads the stored integer with a default of 0: 0 or a missing key gives SIMPLE, 1 gives
     * EXTENDED, and any other number, such as 5, falls back to SIMPLE.
     */
    public static AdapterState getState(Context context)
    {
        SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        int stateNum = sPrefs.getInt(KEY_ADAPTER_TYPE, 0);
        AdapterState result = AdapterState.SIMPLE;
        switch (stateNum)
        {
            case 0:
                result = AdapterState.SIMPLE;
                break;
            case 1:
                result = AdapterState.EXTENDED;
                break;
        }
        return result;
    }

    /**
     * Writes 0 for SIMPLE or 1 for EXTENDED under KEY_ADAPTER_TYPE; commit writes synchronously,
     * and its boolean result is not checked.
     */
    public static void saveState(Context context, AdapterState state)
    {
        SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sPrefs.edit();
        switch(state)
        {
            case SIMPLE:
                editor.putInt(KEY_ADAPTER_TYPE, 0);
                break;
            case EXTENDED:
                editor.putInt(KEY_ADAPTER_TYPE, 1);
                break;
        }
        editor.commit();

    }

    /**
     * Receiver for display changes; it gets the new state and the settings fragment so it can
     * remove the panel.
     */
    public interface FragmentSettingsMediator{
        void onAdapterStateChanged(AdapterState state, Fragment settingsFragment);
    }
}
