/*
 * Backs a list of saved filters. It opens the creator activity to add or edit a filter, deletes
 * filters through Data, and applies the checked ones together with an and/or choice.
 * registerAndOrToggle must be called before setup or applyFilters, and setup reloads the adapter
 * from Data.
 */
package com.ralbelix.myheart.mediators;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.ralbelix.myheart.DataFilterCreatorActivity;
import com.ralbelix.myheart.adapters.ArrayFilterAdapter;
import com.ralbelix.myheart.data.Data;
import com.ralbelix.myheart.data.types.DataFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataFilterMediator {

    private Context context;
    private ArrayFilterAdapter adapter;
    private ToggleButton andToggle;
    /**
     * Static, so the and/or choice outlives this mediator and is restored by setup.
     */
    private static boolean isAndToggleChecked = false;

    public DataFilterMediator(Context context, ArrayFilterAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    public void createFilter() {
        Intent creatorIntent = getFilterCreatorIntent(null);
        context.startActivity(creatorIntent);
    }

    /**
     * With no filter the intent has no extra. Otherwise the filter's id is put under "filter_id".
     */
    private Intent getFilterCreatorIntent(DataFilter f) {
        Intent creatorIntent = new Intent(context, DataFilterCreatorActivity.class);
        if (f != null)
            creatorIntent.putExtra("filter_id", f.getId());
        return creatorIntent;
    }

    public void editFilter(DataFilter f) {
        Intent creatorIntent = getFilterCreatorIntent(f);
        context.startActivity(creatorIntent);
    }

    public void deleteFilter(DataFilter f) {
        Data.getInstance().deleteFilter(f);
    }

    /**
     * Sorts the returned list in place by DataFilter's natural order and rebuilds the adapter. The
     * toggle's state is restored before its listener is attached.
     */
    public void setup() {
        List<DataFilter> filters = Data.getInstance().getAllFilters();
        Collections.sort(filters);

        adapter.clear();
        for (DataFilter f : filters)
            adapter.add(f);
        adapter.notifyDataSetChanged();

        andToggle.setChecked(isAndToggleChecked);
        andToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAndToggleChecked = isChecked;
            }
        });
    }

    /**
     * Passes the checked filters in adapter order, with the toggle state as the and flag.
     */
    public void applyFilters() {
        Data data = Data.getInstance();

        List<DataFilter> filters = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            DataFilter f = adapter.getItem(i);
            if (adapter.isChecked(f))
                filters.add(f);
        }

        data.applyFilters(filters, andToggle.isChecked());
    }

    public void registerAndOrToggle(View viewById) {
        andToggle = (ToggleButton) viewById;
    }
}
