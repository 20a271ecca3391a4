package app.filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralbelix.myheart.DataFilterCreatorActivity;
import com.ralbelix.myheart.R;

import adapter.BaseListAdapter;
import app.async.Subscriptions;
import app.di.component.UserDataController;
import app.filter3.FilterTracker;
import app.measurement.DataFilter;
import app.measurement.query.FilterWriteTask;
import app.measurement.query.MeasurementQuery;
import app.reporting.ErrorCounter;
import app.userlist.OptionAdapter;
import categorypicker.HiltListFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;

import timber.log.Timber;

/**
 * The saved filters of the current user (FiltersActivity): each row checks a filter in or out, the
 * box above the list chooses whether every checked filter must match, and the tracker applies them
 * (UserDataController.applyFilters). Add opens the filter creator, a row's edit opens it on that
 * filter, delete removes it. Injected by HiltListFragment (ProviderFactory cases 0 and 1).
 */
public final class FiltersFragment extends HiltListFragment<DataFilter> {
    public UserDataController userDataController;
    public UserDataController viewModelData;
    public FilterTracker mediator;
    public OptionAdapter adapter;
    /**
     * Cleared rather than disposed in onDestroyView, so the same container works again when the
     * view is recreated.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public final FilterTracker getMediator() {
        return mediator;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_filters;
    }

    @Override
    public BaseListAdapter<DataFilter> getAdapter() {
        return adapter;
    }

    @Override
    public String getScreenName() {
        return "aa.c";
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Points the tracker at this view's checkbox, and is assigned again each time the view is
        // created.
        mediator.checkBox = view.findViewById(R.id.filters_and);
        // The stored filters refill the list (and apply the checked ones); a change of user empties
        // it first; after each applied change an empty result is told.
        subscriptions.add(userDataController.filters.observeFilters()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filters -> new AdapterCallback(this, 1).invoke(filters), error -> Timber.e((Throwable) error)));
        // skip(1) drops the first value, so only later user changes reach the callback and empty
        // the list.
        subscriptions.add(viewModelData.getUserManager().observeCurrentUser().skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> new AdapterCallback(this, 0).invoke(user), error -> Timber.e((Throwable) error)));
        MeasurementQuery measurements = viewModelData.getMeasurements();
        // Each change runs the query on the io scheduler, and only its result is handled on the
        // main thread.
        subscriptions.add(measurements.changeSubject
                .observeOn(Schedulers.io())
                .map(change -> measurements.filterMeasurements(measurements.tagFilters, measurements.matchAllTags,
                        viewModelData.getCurrentUser(), 0L, 0L, Collections.emptyList()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cursor -> new AdapterCallback(this, 2).invoke(cursor), error -> Timber.e((Throwable) error)));
    }

    @Override
    public void onDestroyView() {
        // Ends this view's subscriptions while keeping the container usable for the next
        // onViewCreated.
        subscriptions.clear();
        super.onDestroyView();
    }

    @Override
    public void onAddClicked() {
        startActivity(new Intent(requireContext(), DataFilterCreatorActivity.class));
    }

    @Override
    public void onItemEdit(DataFilter item) {
        // The creator receives the filter's id under FILTER_ID.
        startActivity(new Intent(requireContext(), DataFilterCreatorActivity.class).putExtra("FILTER_ID", item.id));
    }

    @Override
    public void onItemDelete(DataFilter item) {
        // The delete runs on the io scheduler, and its errors go to ErrorCounter(7) instead of the
        // list.
        Subscriptions.subscribe(new ErrorCounter(7),
                Single.fromCallable(new FilterWriteTask(userDataController.filters, item, 0)).subscribeOn(Schedulers.io()));
    }
}
