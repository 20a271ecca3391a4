/*
 * Adapter that shows each CheckableTag as a checkbox row. When editing is allowed and a listener
 * exists, a long press opens an edit/delete menu. makeView inflates a row and stores a ViewHolder
 * in its view tag, and setupView and getContentView read that holder back, so a row must come from
 * makeView before either of them uses it. Edit and delete go to the listener, and then the adapter
 * refreshes itself.
 */
package com.ralbelix.extras.ui.tags;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.ralbelix.extras.R;
import com.ralbelix.extras.core.actionlist.ActionArrayAdapter;
import com.ralbelix.extras.core.actionlist.ArrayAdapterListener;

public class ArrayAdapterTags extends ActionArrayAdapter<CheckableTag> {
    protected static final String TAG = ArrayAdapterTags.class.getName();

    public ArrayAdapterTags(Context context, int viewId,
                            ArrayAdapterListener<CheckableTag> listener) {
        super(context, viewId, listener);
    }

    @Override
    protected void setupView(View view, int position) {
        final ViewHolder holder = (ViewHolder) view.getTag();
        final CheckableTag tag = getItem(position);

        holder.itemChB.setText(tag.getName());
        holder.itemChB.setChecked(tag.isChecked());
        // Captured for the dialog callback, which runs later and looks the item up again by this
        // position.
        final int pos = position;
        holder.itemChB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips only the model; a CheckBox flips its own checked state on click, so the
                // row and the tag stay in step.
                tag.toggle();
            }
        });

        if (isEditAllowed() && getListener() != null) {
            holder.itemChB.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // The order of this array sets the indexes in the switch below: 0 edits, 1
                    // deletes.
                    String[] items = {getContext().getString(R.string.edit), getContext().getString(R.string.delete)};
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    getListener().onItemEdit(getItem(pos));
                                    // Redraws so a renamed tag shows its new text.
                                    notifyDataSetChanged();
                                    break;
                                case 1:
                                    // the listener may already remove the item from this adapter
                                    CheckableTag item = getItem(pos);
                                    getListener().onItemDelete(item);
                                    remove(item);
                                    notifyDataSetChanged();
                                default:
                                    break;
                            }
                        }
                    });
                    builder.show();
                    return true;
                }

            });
        }

    }

    @Override
    protected View makeView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // Only a fresh inflation gets a holder; a recycled convertView already carries one from an
        // earlier call.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(getViewId(), parent, false);

            final ViewHolder holder = new ViewHolder();
            holder.itemChB = (CheckBox) view.findViewById(R.id.action_list_item_checkbox);
            holder.more = (ImageView) view.findViewById(R.id.action_list_item_more);

            view.setTag(holder);
        }

        return view;
    }

    @Override
    protected View getContentView(View convertView) {
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        // Expects a row built by makeView; the view returned is that row's "more" icon.
        return holder.more;
    }

    private class ViewHolder {
        public CheckBox itemChB;
        public ImageView more;
    }

}
