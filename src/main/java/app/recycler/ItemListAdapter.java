/*
 * Base RecyclerView adapter for a list of ListItems. Each item reports its own view type, the
 * factory builds a holder for that type, and the holder binds the item. Callers assign items
 * directly and must call refresh afterwards so RecyclerView reads the list again.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

import app.list.ListItem;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class ItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ViewHolderFactory factory;
    public List items;

    public ItemListAdapter(ViewHolderFactory factory) {
        this.factory = factory;
    }

    @Override
    public final int getItemCount() {
        List items = this.items;
        // A null list shows as empty instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return factory.createViewHolder(type, inflater, parent);
    }

    @Override
    public final int getItemViewType(int position) {
        // RecyclerView passes this type to onCreateViewHolder, so the factory must handle every
        // type the items report.
        return ((ListItem) items.get(position)).getViewType();
    }

    /**
     * The factory returns ListViewHolder, so every holder RecyclerView passes back here can take
     * this cast.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ListViewHolder) holder).bind((ListItem) items.get(position));
    }

    /**
     * Redraws every row from the current items.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
