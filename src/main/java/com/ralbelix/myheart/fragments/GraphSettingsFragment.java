/*
 * Builds the graph settings panel. Five check boxes, one each for the systolic, diastolic, pulse
 * and weight series and one for trends, are bound through a GraphSettingsMediator to the Graph
 * view found in the host activity. The four series names come from the fragment arguments under
 * the KEY_ constants, so the fragment must be created with those arguments. setupSettings
 * initializes the panel before the change listeners are attached; each listener then passes the
 * new checked state to the matching mediator method.
 */
package com.ralbelix.myheart.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ralbelix.extras.ui.plot.Graph.Graph;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.mediators.GraphSettingsMediator;

public class GraphSettingsFragment extends RetainableFragment {
    /**
     * Argument keys for the series names; whoever creates the fragment puts the names under these
     * keys, and onCreateView reads them back.
     */
    public static final String KEY_SYSTOLIC_NAME    = "key_systolicName";
    public static final String KEY_DIASTOLIC_NAME   = "key_diastolicName";
    public static final String KEY_PULSE_NAME       = "key_pulseName";
    public static final String KEY_WEIGHT_NAME      = "key_weightName";

    /**
     * Looked up in the activity's view hierarchy, not in this fragment's layout, so a view with id
     * plot must already be on screen when this fragment builds its view.
     */
    private Graph graph;

    /**
     * Public no-argument constructor, which the framework uses when it recreates the fragment.
     */
    public GraphSettingsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.graph_settings, container, false);
        // Final because the check box listeners below capture it; the mediator lives as long as
        // those listeners.
        final GraphSettingsMediator mediator = new GraphSettingsMediator(getActivity());

        graph = (Graph) getActivity().findViewById(R.id.plot);
        CheckBox toggleSys = (CheckBox) view.findViewById(R.id.graph_settings_toggleSystolic);
        CheckBox toggleDia = (CheckBox) view.findViewById(R.id.graph_settings_toggleDiastolic);
        CheckBox togglePul = (CheckBox) view.findViewById(R.id.graph_settings_togglePulse);
        CheckBox toggleTre = (CheckBox) view.findViewById(R.id.graph_settings_toggleTrends);
        CheckBox toggleWe = (CheckBox) view.findViewById(R.id.graph_settings_toggleWeight);

        //Each graph has different name
        final Bundle arguments = this.getArguments();
        // getArguments returns null when no arguments were set, and these getString calls would
        // then throw; a single missing key only yields a null name, which is passed on unchanged.
        String sys = arguments.getString(KEY_SYSTOLIC_NAME);
        String dia = arguments.getString(KEY_DIASTOLIC_NAME);
        String pul = arguments.getString(KEY_PULSE_NAME);
        String weight = arguments.getString(KEY_WEIGHT_NAME);

        mediator.registerGraph(graph);
        mediator.registerSystolicCheckBox(toggleSys, sys);
        mediator.registerDiastolicCheckBox(toggleDia, dia);
        mediator.registerPulseCheckBox(togglePul, pul);
        mediator.registerWeightCheckBox(toggleWe, weight);
        mediator.registerTrendsCheckBox(toggleTre);


        // Runs before any listener is set, so checked states applied during setup do not call the
        // check methods.
        mediator.setupSettings();

        toggleSys.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mediator.checkSystolic(isChecked);
            }
        });

        toggleDia.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mediator.checkDiastolic(isChecked);
            }
        });

        togglePul.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mediator.checkPulse(isChecked);
            }
        });

        toggleTre.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mediator.checkTrends(isChecked);
            }
        });

        toggleWe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mediator.checkWeight(isChecked);
            }
        });

        return view;
    }
}
