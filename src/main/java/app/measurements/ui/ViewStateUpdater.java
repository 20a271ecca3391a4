/*
 * Callback run with values for an ItemListFragment, with one behavior per kind. Kind 0 installs a
 * new MeasurementsData into the fragment's adapter and shows the empty view only when the cursor
 * has no rows. Any other kind scrolls the list to the top when the user differs from the
 * mediator's current user, and then records that user.
 */
package app.measurements.ui;

import ads.client.IntelligencePagerBinding;

import app.adapter.ListAdapter;
import app.databinding.RootLinearBinding;
import app.measurement.User;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewStateUpdater extends Lambda implements Function1 {

public final int kind;

public final ItemListFragment fragment;

public ViewStateUpdater(ItemListFragment dataFragment, int i) {
    super(1);
    this.kind = i;
    this.fragment = dataFragment;
}

@Override
public final Object invoke(Object obj) {
    switch (kind) {
        case 0:
            MeasurementsData it = (MeasurementsData) obj;
            ItemListFragment fragment = this.fragment;
            ListAdapter listAdapter = fragment.adapter;
            if (listAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            // The cursor and items are swapped and announced under the adapter's lock, so code
            // that locks the same adapter never sees one updated without the other.
            synchronized (listAdapter) {
                listAdapter.cursor = it.cursor;
                listAdapter.items = it.items;
                listAdapter.notifyChanged();
            }
            RootLinearBinding rootLinearBinding = fragment.binding;
            if (rootLinearBinding != null) {
                View view = rootLinearBinding.imageBox;
                Intrinsics.checkNotNullExpressionValue(view, "empty");
                // View.VISIBLE (0) when the cursor is empty and View.GONE (8) otherwise; a binding
                // that is not yet set throws instead.
                view.setVisibility(it.cursor.getCount() == 0 ? 0 : 8);
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        default:
            User user = (User) obj;
            IntelligencePagerBinding binding = this.fragment.mediator;
            User currentUser = (User) binding.currentUser;
            // Scroll back to the top only when the selected user changes
            if (currentUser == null || !currentUser.equals(user)) {
                ((RecyclerView) binding.recyclerView).scrollToPosition(0);
                // Recording the user means a repeat of the same user leaves the scroll position
                // alone.
                binding.currentUser = user;
            }
            return Unit.INSTANCE;
    }
}
}
