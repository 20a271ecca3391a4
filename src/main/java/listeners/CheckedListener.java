package listeners;

import android.widget.CompoundButton;

import app.filter3.FilterTracker;

/**
 * The filters list's "match all" box (kind 3, the one kind callers pass): its state is kept in
 * FilterTracker.resultsShown, which the list restores on refill, and the checked filters are applied
 * again with it.
 */
public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final FilterTracker tracker;

    public CheckedListener(int kind, FilterTracker tracker) {
        this.kind = kind;
        this.tracker = tracker;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // A static field, so the state is shared by every tracker and outlives this listener.
        FilterTracker.resultsShown = checked;
        // Runs after the flag is stored, so the new state takes part.
        tracker.applyFilters();
    }
}
