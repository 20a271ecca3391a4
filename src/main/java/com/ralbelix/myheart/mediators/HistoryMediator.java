/*
 * Lists every stored measurement in a ListView, newest first, and turns taps and long presses on
 * its rows into command objects for showing, editing and deleting a measurement. registerList and
 * registerViewHideData must run before setupView, because setupView writes to both views.
 * setupView also keeps the adapter, which refreshData, the context menu and deleteItem all use
 * later. The data comes from the Data singleton on each setupView or refreshData call.
 */
package com.ralbelix.myheart.mediators;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.view.ActionMode;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralbelix.extras.commands.Command;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.commands.DeleteItemCommand;
import com.ralbelix.myheart.commands.EditItemCommand;
import com.ralbelix.myheart.commands.ShowItemInfoCommand;
import com.ralbelix.myheart.data.Data;
import com.ralbelix.myheart.data.types.Measurement;

import java.util.List;

public class HistoryMediator{

    public HistoryMediator(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Activity which should be killable by mediator
     */
    public interface ActionModeKillable {
        /**
         * invoked when mediator requires {@link android.support.v7.view.ActionMode} to be finished
         */
        void onActionModeKill();
    }

    ActionModeKillable actionModeKiller;
    private FragmentActivity activity;
    private ListView list;
    private View viewTooFewData;
    private ArrayAdapter<Measurement> adapter;
    private ActionMode actionMode;

    public void registerList(View list) {
        this.list = (ListView) list;
    }

    /**
     * Builds a two-choice dialog for the row at adapter position item. The Measurement is fetched
     * from the adapter only when a choice is clicked, so it reflects the adapter's contents at
     * that moment.
     */
    public void itemContextMenu(final int item) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        final String editString = activity.getString(R.string.edit);
        final String deleteString = activity.getString(R.string.delete);
        final String[] content = {editString, deleteString};

        builder.setItems(content, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index into content, so the order of the strings must match the
                // cases: 0 is edit and 1 is delete.
                switch(which) {
                    case 0: editItem((Measurement) adapter.getItem(item)); break;
                    case 1: deleteItem((Measurement) adapter.getItem(item)); break;
                }
            }
        });

        final Dialog dialog = builder.create();
        dialog.show();
    }

    protected void editItem(final Measurement measurement) {
        final EditItemCommand command = new EditItemCommand(measurement, this.activity);
        command.execute();
    }

    protected void deleteItem(final Measurement item) {
        // Unlike editing, the delete command is given the adapter rather than the activity.
        final Command command = new DeleteItemCommand(item, this.adapter);
        command.execute();
    }

    public void showItem(long id) {
        final Command command = new ShowItemInfoCommand(id, this.activity);
        command.execute();
    }

    /**
     * A null list leaves both views unchanged. An empty list shows only the placeholder. Otherwise
     * the placeholder is hidden, and rows are added to the adapter without clearing it first, so
     * refreshData is the path that starts from an empty adapter.
     */
    public void setupView(ArrayAdapter<Measurement> adapter) {
        final Data allData = Data.getInstance();
        this.adapter = adapter;
        final List<Measurement> data = allData.getAllMeasurements();

        if (data != null) {
            if (data.size() == 0) {
                viewTooFewData.setVisibility(View.VISIBLE);
            } else {
                viewTooFewData.setVisibility(View.GONE);
                //insert values in descending order (assuming that saved array is ascending)
                fillAdapter(data);

                list.setAdapter(adapter);
                // An alpha of 0 makes the row selector drawable fully transparent, so pressed or
                // selected rows show no highlight.
                list.getSelector().setAlpha(0);
            }
        }
    }

    /**
     * Inserts values in descending order (assuming that saved array is ascending)
     */
    private void fillAdapter(List<Measurement> data) {
        // Walks from the last index down to 0, so a stored list [a, b, c] reaches the adapter as
        // c, b, a.
        for(int i = data.size()-1; i>=0; i--) {
            adapter.add(data.get(i));
        }
    }

    public void registerViewHideData(View view) {
        this.viewTooFewData = view;
    }

    /**
     * Does nothing when no action mode is held.
     */
    public void finishActionMode() {
        if (actionMode != null)
            actionMode.finish();
    }

    /**
     * Empties the adapter and refills it in reverse order. It does not touch the placeholder or
     * reattach the adapter, and it needs setupView to have stored the adapter first.
     */
    public void refreshData() {
        adapter.clear();

        final Data allData = Data.getInstance();
        final List<Measurement> data = allData.getAllMeasurements();

        //insert values in descending order (assuming that saved array is ascending)
        fillAdapter(data);
    }
}
