/*
 * Builds the row holder for a view type from the inflater and parent that ItemListAdapter
 * supplies.
 */
package app.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public interface ViewHolderFactory {
    ListViewHolder createViewHolder(int viewType, LayoutInflater inflater, ViewGroup parent);
}
