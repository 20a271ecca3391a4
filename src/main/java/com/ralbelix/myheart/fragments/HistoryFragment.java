/*
 * Shows the measurement history list through a HistoryMediator. The list adapter is simple or
 * extended, depending on the state that HistorySettingsFragment keeps in shared preferences. The
 * settings panel is a child fragment toggled from the options menu; when its choice changes,
 * onAdapterStateChanged removes the panel, updates the header and rebuilds the list with a fresh
 * adapter. Changes from the Data singleton rebuild the list at once when the fragment is resumed,
 * and otherwise set isUpdateRequired for onResume. Tapping an item opens a measurement by id; a
 * long press opens a context menu by position.
 */
package com.ralbelix.myheart.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralbelix.extras.commands.Command;
import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.adapters.ArrayAdapterData;
import com.ralbelix.myheart.adapters.ArrayAdapterDataExtended;
import com.ralbelix.myheart.commands.DataFilterCommand;
import com.ralbelix.myheart.data.Data;
import com.ralbelix.myheart.data.types.Measurement;
import com.ralbelix.myheart.mediators.HistoryMediator;

public class HistoryFragment extends RetainableFragment implements Data.DataListener, HistorySettingsFragment.FragmentSettingsMediator, MyHeartActivity.IAdRemovable {
    private static final String TAG = HistoryFragment.class.getName();

    /**
     * Created in onCreate; every setupView call passes it a newly built adapter.
     */
    HistoryMediator mediator;
    private boolean isUpdateRequired;
    Data data;

    /**
     * Tag for finding the settings child fragment, so one menu press adds the panel and the next
     * one removes it.
     */
    private static final String HISTORY_SETTINGS_FRAGMENT_TAG = "HISTORY_SETTINGS_FRAGMENT_TAG";

    public HistoryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");

        setHasOptionsMenu(true);
        mediator = new HistoryMediator(getActivity());
        Data.getInstance().registerListener(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");

        View view = inflater.inflate(R.layout.history, container,
                false);
        initLayout(view, savedInstanceState);
        return view;
    }

    private void initLayout(View view, Bundle savedInstanceState) {
        ListView list = (ListView) view.findViewById(R.id.historyList);
        mediator.registerList(list);
        mediator.registerViewHideData(view.findViewById(R.id.tooFewData));

        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so no item click follows it.
                mediator.itemContextMenu(position);
                return true;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds because both adapters are ArrayAdapter<Measurement>; the mediator
                // receives the measurement's id, not its list position.
                Measurement _data = (Measurement) parent.getItemAtPosition(position);
                mediator.showItem(_data.getId());
            }
        });

        // The header is set from the stored state before the first list setup, so header and
        // adapter start out matching.
        setupHeader(view, HistorySettingsFragment.getState(getActivity()));
        mediator.setupView(getAdapter());
        isUpdateRequired = false;
    }

    /**
     * Builds a new adapter on every call from the stored state: EXTENDED gives the extended
     * adapter with list_item_extended, while SIMPLE or any other value gives the plain adapter
     * with list_item.
     */
    private ArrayAdapter<Measurement> getAdapter() {
        ArrayAdapter<Measurement> adapter = null;
        switch (HistorySettingsFragment.getState(getActivity()))
        {
            case EXTENDED:
                adapter = new ArrayAdapterDataExtended(getActivity(),
                        R.layout.list_item_extended);
                break;

            case SIMPLE:
                default:
                    adapter = new ArrayAdapterData(getActivity(),
                            R.layout.list_item);
                    break;
        }
        return adapter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if(!isDetached())
            inflater.inflate(R.menu.menu_history, menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch(item.getItemId())
        {
            case R.id.menu_historySettings:
                FragmentManager fragmentManager = getChildFragmentManager();
                // Example: the first press finds no tagged fragment and adds one to the settings
                // container; a second press finds it and removes it, so the menu item works as a
                // toggle.
                Fragment settings = fragmentManager.findFragmentByTag(HISTORY_SETTINGS_FRAGMENT_TAG);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if(settings==null) //i.e. not on screen
                {
                    settings = new HistorySettingsFragment();
                    transaction.add(R.id.history_settingsLayout, settings, HISTORY_SETTINGS_FRAGMENT_TAG);
                }
                else
                {
                    transaction.remove(settings);
                }
                // commit is asynchronous; the add or remove is applied on a later pass of the main
                // thread.
                transaction.commit();
                break;

            case R.id.menu_filter:
                Command filterData = new DataFilterCommand(getActivity());
                filterData.execute();
                break;

            default:
                result  = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Looks up the settings container by id through the activity's fragment manager and
        // removes any fragment found there when the screen pauses.
        FragmentManager manager = getActivity().getSupportFragmentManager();
        Fragment settings = manager.findFragmentById(R.id.history_settingsLayout);
        if(settings != null)
        {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(settings);
            transaction.commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.action_history);
        if(isUpdateRequired)
        {
            mediator.setupView(getAdapter());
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
        Log.i(TAG, "onDataChanged");
        // When resumed, the list is rebuilt now with a fresh adapter; otherwise only the flag is
        // set, so onResume rebuilds it once.
        if(isResumed())
        {
            mediator.setupView(getAdapter());
        }
        else
        {
            isUpdateRequired = true;
        }
    }

    @Override
    public void onAdapterStateChanged(HistorySettingsFragment.AdapterState state, Fragment settingsFragment) {
        // commitAllowingStateLoss lets the removal proceed even after the state has been saved, at
        // the cost of the removal possibly not being restored later.
        getChildFragmentManager().beginTransaction().remove(settingsFragment).commitAllowingStateLoss();
        setupHeader(getView(), state);
        mediator.setupView(getAdapter());
    }

    /**
     * EXTENDED hides the column header and SIMPLE shows it; the given view must contain
     * history_header.
     */
    private void setupHeader(View view, HistorySettingsFragment.AdapterState state) {
        View headerView = view.findViewById(R.id.history_header);
        switch(state)
        {
            case EXTENDED:
                headerView.setVisibility(View.GONE);
                break;
            case SIMPLE:
                headerView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean isAdCloseButtonAllowed() {
        // True: this screen allows the ad close button.
        return true;
    }
}
