package app.recycler;

import app.recyclerview.RecyclerViewHolder;

import android.view.View;

/**
 * Holder that draws one ListItem. The adapter casts every holder to this type.
 */
public abstract class ListViewHolder extends RecyclerViewHolder {

    public ListViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Called for each bound position, possibly with a different item each time.
     */
    public abstract void bind(ListItem item);
}
