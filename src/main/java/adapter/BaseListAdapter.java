package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * List adapter of an editable list. Subclasses inflate a row (createView), fill it (bindView) and
 * name the row's handle view; tapping the handle offers edit and delete, which go to the item list.
 */
public abstract class BaseListAdapter<T> extends ArrayAdapter<T> {
    public final int layoutId;
    public final ItemList<T> itemList;

    public BaseListAdapter(Context context, int layoutId, ItemList<T> itemList) {
        super(context, layoutId);
        this.layoutId = layoutId;
        this.itemList = itemList;
    }

    public abstract View createView(View view, ViewGroup parent);

    public abstract void bindView(View view, int position);

    public abstract View getHandleView(View view);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView may be null on the first pass, so createView must return a usable row either
        // way.
        View view = createView(convertView, parent);
        bindView(view, position);
        // The item is read at bind time and kept by the click listener; the next bind of a
        // recycled view sets a new listener with its own item.
        T item = getItem(position);
        // Items in the order of the labels: 0 edits, 1 deletes.
        getHandleView(view).setOnClickListener(v -> new MaterialAlertDialogBuilder(getContext())
                .setItems(new String[] {getContext().getString(2131951879), getContext().getString(2131951827)},
                        (dialog, which) -> {
                            // Every choice other than 0 deletes, so a third label would need its
                            // own branch here.
                            if (which == 0) {
                                itemList.onItemEdit(item);
                            } else {
                                itemList.onItemDelete(item);
                            }
                        })
                .show());
        return view;
    }
}
