/*
 * Applies the saved filters the user ticked in an OptionAdapter. applyFilters gathers the
 * DataFilter items whose entry in OptionAdapter.checkedStates is true, and logs a filters event
 * with the count when any are chosen. It then passes the list, together with the state of
 * checkBox, to the repository. Only the latest request is kept, because each call disposes the
 * subscription of the one before.
 */
package app.filter3;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import app.userlist.OptionAdapter;
import app.di.component.UserDataController;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.measurement.DataFilter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public final class FilterTracker
{
    public static boolean resultsShown;
    public final OptionAdapter adapter;
    /**
     * Its checked state is sent along with the filter list, so it must be assigned before
     * applyFilters runs.
     */
    public CompoundButton checkBox;
    public final Context context;
    public Disposable pendingSubscription;
    public final UserDataController repository;
    
    public FilterTracker(final Context context, final OptionAdapter adapter, final UserDataController repository) {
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
            // The map value is unboxed, so an adapter item with no entry in checkedStates throws
            // NullPointerException.
            if ((Boolean)OptionAdapter.checkedStates.get(dataFilter)) {
                list.add(dataFilter);
            }
            ++n;
        }
        final Disposable pendingSubscription = this.pendingSubscription;
        if (pendingSubscription != null) {
            // Disposing the earlier subscription means a slower, older request can no longer
            // deliver its result after a newer one.
            pendingSubscription.dispose();
        }
        // No analytics event is sent when nothing is ticked, but the empty list is still passed to
        // the repository below.
        if (list.size() > 0) {
            final Object[] array = { "filters", null };
            final Bundle bundle = new Bundle();
            bundle.putLong("count", (long)list.size());
            // The Bundle's text form goes only into the Timber debug line; Firebase receives the
            // Bundle itself.
            array[1] = bundle.toString();
            Timber.d("Track event %s, with params: %s", array);
            final Context context = this.context;
            Intrinsics.checkNotNullParameter((Object)context, "context");
            Intrinsics.checkNotNullExpressionValue((Object)FirebaseAnalytics.getInstance(context), "getInstance(...)");
            final FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
            Intrinsics.checkNotNullExpressionValue((Object)instance, "getInstance(...)");
            instance.logEvent("filters", bundle);
        }
        final boolean checked = this.checkBox.isChecked();
        final Single single = this.repository.applyFilters(list, checked).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        // The result went to ResultConsumer kind 3, which no file holds; the applied filters reach
        // the screens through the measurements' change stream.
        final Disposable subscription = single.subscribe(result -> { }, error -> Timber.e((Throwable) error));
        this.pendingSubscription = subscription;
    }
}
