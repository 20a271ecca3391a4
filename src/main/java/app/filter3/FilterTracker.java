package app.filter3;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import app.data.DataFragment;
import app.di.component.UserDataController;
import app.errors.ErrorConsumer;
import app.measurement.DataFilter;
import app.measurements.ui.ResultConsumer;

import runtime.Intrinsics;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

/**
 * Applies the checked saved filters, logs an analytics event and keeps the latest query
 * subscription.
 */
public final class FilterTracker
{
    /**
     * Static, so the flag is shared by every instance.
     */
    public static boolean resultsShown;
    public final DataFragment adapter;
    public CompoundButton checkBox;
    public final Context context;
    public vb.b_2 pendingSubscription;
    public final UserDataController repository;
    
    public FilterTracker(final Context context, final DataFragment adapter, final UserDataController repository) {
        this.context = context;
        this.adapter = adapter;
        this.repository = repository;
    }
    
    public final void applyFilters() {
        final ArrayList list = new ArrayList();
        int n = 0;
        while (true) {
            final ArrayAdapter adapter = this.adapter;
            if (n >= adapter.getCount()) {
                break;
            }
            final DataFilter dataFilter = (DataFilter)adapter.getItem(n);
            // Unboxing throws if a filter has no entry in checkedStates.
            if ((Boolean)DataFragment.checkedStates.get(dataFilter)) {
                list.add(dataFilter);
            }
            ++n;
        }
        final vb.b_2 pendingSubscription = this.pendingSubscription;
        if (pendingSubscription != null) {
            // Disposes the previous query so an older result cannot arrive after the new one.
            sb.b_2.b(pendingSubscription);
        }
        // The analytics event is sent only when at least one filter is selected, carrying only the
        // count.
        if (list.size() > 0) {
            final Object[] array = { "filters", null };
            final Bundle bundle = new Bundle();
            bundle.putLong("count", (long)list.size());
            array[1] = bundle.toString();
            oe.c_2.a.a("Track event %s, with params: %s", array);
            final Context context = this.context;
            Intrinsics.f((Object)context, "context");
            Intrinsics.e((Object)FirebaseAnalytics.getInstance(context), "getInstance(...)");
            final FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
            Intrinsics.e((Object)instance, "getInstance(...)");
            instance.a(bundle, "filters");
        }
        final boolean checked = this.checkBox.isChecked();
        // Query runs on the background scheduler and results are delivered on the main thread.
        final nb.q_2 single = this.repository.applyFilters(list, checked).i(Kb.f_2.c).f(ob.b_2.a());
        final vb.b_2 subscription = new vb.b_2(new ResultConsumer(3, this), 1, new ErrorConsumer(7));
        single.g(subscription);
        this.pendingSubscription = subscription;
    }
}
