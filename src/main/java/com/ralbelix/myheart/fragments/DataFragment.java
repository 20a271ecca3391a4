/*
 * Hosts the measurement entry screen. It inflates the data layout, hands every input view to a
 * DataMediator, and forwards clicks on date, time and save to it; the mediator keeps the entered
 * values and their saved state. The fragment listens to the shared Data singleton from onCreate
 * until onDestroy. A data change refreshes the view at once when the fragment is resumed;
 * otherwise isUpdateRequired defers the refresh to onResume. The options menu either runs the
 * filter command or asks the mediator to change the weight.
 */
package com.ralbelix.myheart.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelix.extras.commands.Command;
import com.ralbelix.extras.ui.tags.CheckableTag;
import com.ralbelix.extras.ui.tags.TagsView;
import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.commands.DataFilterCommand;
import com.ralbelix.myheart.data.Data;
import com.ralbelix.myheart.mediators.DataMediator;

import java.util.List;

public class DataFragment extends RetainableFragment implements TagsView.ITagsReceiver, Data.DataListener, MyHeartActivity.IAdRemovable {

    /**
     * Created in onCreate and used by every later callback, so it exists before onCreateView
     * registers views on it.
     */
    private DataMediator mediator;
    /**
     * Set when data changes while the fragment is not resumed; onResume then rebuilds the view
     * once and clears it.
     */
    private boolean isUpdateRequired;
    private final String TAG = "com.ralbelix.myheart.DataActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mediator = new DataMediator(getActivity(), true);
        // State is restored here from the saved bundle, and again in onViewCreated after the views
        // have been registered.
        mediator.restoreState(savedInstanceState);
        // Paired with unregisterListener in onDestroy, so notifications also arrive while the
        // fragment is paused; onDataChanged handles that case.
        Data.getInstance().registerListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.data, container, false);
        initLayout(view, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after initLayout has registered the views, so setupView fills the newly inflated
        // views with the restored state.
        mediator.restoreState(savedInstanceState);
        mediator.setupView();
    }

    private void initLayout(View view, Bundle savedInstanceState) {
        View systolic = view.findViewById(R.id.systolic_scroller);
        View diastolic = view.findViewById(R.id.diastolic_scroller);
        View pulse = view.findViewById(R.id.pulse_scroller);
        View saveButton = view.findViewById(R.id.data_saveBtn);
        View description = view.findViewById(R.id.description_id);
        View tagsView = view.findViewById(R.id.data_tagsView);
        View date = view.findViewById(R.id.date_id);
        View time = view.findViewById(R.id.digitalClock);
        View categoryColor = view.findViewById(R.id.data_categoryColor);

        // Every view is handed to the mediator before any listener is attached; the click handlers
        // below only delegate to it.
        mediator.registerDateView(date);
        mediator.registerDescriptionView(description);
        mediator.registerDiastolicScroller(diastolic);
        mediator.registerPulseScroller(pulse);
        mediator.registerSystolicScroller(systolic);
        mediator.registerTimeView(time);
        mediator.registerTagsView(tagsView);
        mediator.registerCategoryColorView(categoryColor);

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediator.changeDate();
            }
        });

        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediator.changeTime();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediator.addData();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.action_data);
        // Drops focus from whichever view in the window holds it when the screen returns.
        View focus = getActivity().getWindow().getCurrentFocus();
        if(focus != null)
            focus.clearFocus();
        // Sensitivity and category are reapplied on every resume, not only when isUpdateRequired
        // is set.
        mediator.setScrollersSensitivity();
        mediator.refreshCategory();
        // Example: a measurement saved on another screen while this one was paused set the flag
        // through onDataChanged, so the view is rebuilt here exactly once.
        if(isUpdateRequired)
        {
            mediator.setupView();
            isUpdateRequired = false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mediator.saveState(outState);
    }

    @Override
    public void onTagsReceive(List<CheckableTag> tags, String viewTag) {
        mediator.updateTags(tags);
        // Clearing the flag means the next onResume does not call setupView after these tags were
        // applied.
        isUpdateRequired = false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Menu items are added only while the fragment is attached; a detached fragment
        // contributes none.
        if(!isDetached())
            inflater.inflate(R.menu.menu_data, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items handled here return true; any other item falls through to the superclass result.
        boolean result = true;
        switch (item.getItemId())
        {
            case R.id.menu_filter:
                Command filterData = new DataFilterCommand(getActivity());
                filterData.execute();
                break;
            case R.id.menu_weight:
                mediator.changeWeight();
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Data.getInstance().unregisterListener(this);
    }

    @Override
    public void onDataChanged() {
        // When resumed, the view is rebuilt immediately; otherwise only the flag is set, so a
        // paused fragment does no view work until onResume.
        if(isResumed())
        {
            mediator.setupView();
        }
        else
        {
            isUpdateRequired = true;
        }
    }

    @Override
    public boolean isAdCloseButtonAllowed() {
        // Answers the host's IAdRemovable query with true for this screen.
        return true;
    }
}
