/*
 * Shows DataFilter items as checkbox rows and keeps each filter's checked state in a map keyed by
 * the filter itself. add seeds a false entry for a new filter. setupView copies the stored state
 * into the checkbox and flips the map entry on each click, and isChecked reads that entry back.
 * makeView inflates a row once and stores its checkbox and more icon in a ViewHolder tag, which
 * setupView and getContentView later cast back from the row.
 */
package com.ralbelix.myheart.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.ralbelix.extras.core.actionlist.ActionArrayAdapter;
import com.ralbelix.extras.core.actionlist.ArrayAdapterListener;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.data.types.DataFilter;

import java.util.HashMap;
import java.util.Map;

public class ArrayFilterAdapter extends ActionArrayAdapter<DataFilter> {
	protected static final String TAG = "com.ralbelix.myheart.adapters.ArrayAdapterTags";
	/**
	 * Static, so every adapter instance reads and writes the same checked states, and they outlive
	 * any one adapter; the constructor only creates the map when it is still null.
	 */
	static private Map<DataFilter, Boolean> stateMap;
	
	public ArrayFilterAdapter(Context context, int resource,
			ArrayAdapterListener<DataFilter> arrayAdapterlistener) {
		super(context, resource, arrayAdapterlistener);
		if(stateMap == null) stateMap = new HashMap<DataFilter, Boolean>();
	}

	@Override
	public void add(DataFilter object) {
		super.add(object);
		// An existing entry is kept, so adding a filter again keeps its earlier checked state
		// instead of resetting it to false.
		if(stateMap.containsKey(object) == false) {
			stateMap.put(object, false);
		}		
	}
	
	@Override
	protected void setupView(View root, int position) {
		ViewHolder holder = (ViewHolder)root.getTag();
		final DataFilter dataFilter = getItem(position);
		holder.item.setText(dataFilter.getName());
		holder.item.setChecked(stateMap.get(dataFilter));
		holder.item.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Flips the stored value on each click, while the CheckBox toggles its own
				// display, so the map and the view stay in step.
				stateMap.put(dataFilter, !stateMap.get(dataFilter));
			}
		});
	}

	public boolean isChecked(DataFilter dataFilter) {
		return stateMap.get(dataFilter);
	}
	
	@Override
	protected View makeView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
        if (view == null) {
            final LayoutInflater inflater = LayoutInflater.from(this.getContext());
            // attachToRoot is false because the list itself adds the returned row to parent.
            view = inflater.inflate(this.getViewId(), parent, false);
            final ViewHolder holder = new ViewHolder();
            holder.item = (CheckBox) view.findViewById(R.id.action_list_item_checkbox);
            holder.more = (ImageView) view.findViewById(R.id.action_list_item_more);
            view.setTag(holder);            
        }
		return view;
	}

	@Override
	protected View getContentView(View root) {
		ViewHolder holder = (ViewHolder) root.getTag();
		// The row's more icon, not the checkbox, is what the base class receives as the content
		// view.
		return holder.more;
	}
	
	private class ViewHolder {
        public CheckBox item;
        public ImageView more;
	}
}
