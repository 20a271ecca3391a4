/*
 * Binds CheckableItem lists to rows that have a check box and an icon. newView inflates a row and
 * stores a ViewHolder as its tag, bindView fills that holder and sets the click handlers, and
 * getIconView reads the icon back from the tag.
 */
package app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelix.myheart.R;

import selection.SelectableAdapter;
import selection.SelectableOptions;

public final class ItemListAdapter extends SelectableAdapter {

    public ItemListAdapter(Context context, int resource, SelectableOptions options) {
        super(context, resource, options);
    }

    @Override
    public final View getIconView(View convertView) {
        return ((ViewHolder) convertView.getTag()).icon;
    }

    @Override
    public final View newView(View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // A recycled convertView is returned as it is, so its tag must already hold a ViewHolder
        // from an earlier inflation.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(layoutResource, parent, false);
            holder = new ViewHolder();
            holder.checkBox = view.findViewById(R.id.checkbox_item_list);
            holder.icon = view.findViewById(R.id.icon);
            view.setTag(holder);
        }
        return view;
    }

    @Override
    public final void bindView(View convertView, int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        CheckableItem item = (CheckableItem) getItem(position);
        holder.checkBox.setText(item.tag.name);
        holder.checkBox.setChecked(item.checked);
        // A new kind-0 listener on each bind ties the click to the item now at this position.
        holder.checkBox.setOnClickListener(new ClickListener(0, item));
        // Long-press actions are set only when actions are enabled and a callback is present.
        if (actionsEnabled && callback != null) {
            holder.checkBox.setOnLongClickListener(new LongClickListener(this, position));
        }
    }

}
