/*
 * Shows the measurement plot. A GraphMediator created in onCreate receives the plot, the scale
 * SeekBar, the two zoom buttons and the too-few-data view, and all user input is forwarded to it.
 * The fragment stays registered with the Data singleton until onDestroy, but a data change only
 * sets isUpdateRequired; the plot is refreshed in the next onResume, never immediately. The
 * options menu opens the data filter, or a GraphSettingsCommand built from the names of the four
 * graph series.
 */
package com.ralbelix.myheart.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.ralbelix.extras.commands.Command;
import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.commands.DataFilterCommand;
import com.ralbelix.myheart.commands.GraphSettingsCommand;
import com.ralbelix.myheart.data.Data;
import com.ralbelix.myheart.mediators.GraphMediator;

public class GraphFragment extends RetainableFragment implements Data.DataListener, MyHeartActivity.IAdRemovable {

    /**
     * Set by every onDataChanged call; cleared after the initial setup in initLayout and after the
     * refresh in onResume.
     */
    private boolean isUpdateRequired;
    /**
     * Package-private; built in onCreate before onCreateView runs, so initLayout can register
     * views on it.
     */
    GraphMediator mediator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mediator = new GraphMediator(getActivity());
        setHasOptionsMenu(true);
        Data.getInstance().registerListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.plot, container, false);
        initLayout(view, savedInstanceState);
        return view;
    }

    private void initLayout(View view, Bundle savedInstanceState) {
        View graph = view.findViewById(R.id.plot);
        SeekBar scale = (SeekBar) view.findViewById(R.id.scale);
        View buttonPositive = view.findViewById(R.id.loop_button_positive);
        View buttonNegative = view.findViewById(R.id.loop_button_negative);

        mediator.registerGraph(graph);
        mediator.registerScale(scale);
        mediator.registerViewHideData(view.findViewById(R.id.tooFewData));
        // The mapping is crossed: the negative loop button zooms in and the positive one zooms
        // out, matching the listeners below.
        mediator.registerZoomInButton(buttonNegative);
        mediator.registerZoomOutButton(buttonPositive);

        scale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so progress changes made in code rescale the graph as
                // well as user drags.
                mediator.scaleGraph(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        buttonPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediator.zoomOut();
            }
        });

        buttonNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediator.zoomIn();
            }
        });

        // Returning true consumes the long press, so the release does not also fire the
        // single-step onClick zoom.
        buttonPositive.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mediator.zoomOutContinuously();
                return true;
            }
        });

        buttonNegative.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mediator.zoomInContinuously();
                return true;
            }
        });

        // The first setupView runs here with all views registered; clearing the flag keeps
        // onResume from refreshing again right after this setup.
        mediator.setupView();
        isUpdateRequired = false;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_plot, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId())
        {
            case R.id.menu_filter:
                Command filterData = new DataFilterCommand(getActivity());
                filterData.execute();
                result = true;
                break;
            case R.id.menu_graphSettings:
                // Each series name is read from the mediator at click time and passed with the
                // child fragment manager to the command.
                Command settingsCommand = new GraphSettingsCommand(getChildFragmentManager(),
                        mediator.getSystolicGraphData().NAME,
                        mediator.getDiastolicGraphData().NAME,
                        mediator.getPulseGraphData().NAME,
                        mediator.getWeightGraphData().NAME);
                settingsCommand.execute();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.action_plot);
        // Example: a measurement added on the data screen calls onDataChanged here and sets the
        // flag; returning to this screen triggers one refresh.
        if(isUpdateRequired)
        {
            mediator.refresh();
            isUpdateRequired = false;
        }
    }

    @Override
     public void onDestroy() {
        super.onDestroy();
        Data.getInstance().unregisterListener(this);
    }

    @Override
    public void onDataChanged() {
        // Unlike the data and history screens, this never refreshes immediately, even when
        // resumed; changes that arrive while the plot is visible wait for the next onResume.
        isUpdateRequired = true;
    }

    @Override
    public boolean isAdCloseButtonAllowed() {
        // False: this screen does not allow the ad close button.
        return false;
    }
}
