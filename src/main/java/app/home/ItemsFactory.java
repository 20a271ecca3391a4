package app.home;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwnerKt;

import base.MappedFlow;

import app.measurement.User;
import app.di.component.MeasurementCursor;
import app.di.component.UserDataController;

import fit.NotificationsEnabledEmitter;

import app.input.FilterContinuation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.reactive.ReactiveFlowKt;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.preferences.AppPreferencesProvider;

import javax.inject.Provider;

import mobi.obsario.translation.Translator;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wires the home screen's sources into `itemsFlow` once, at construction. The reminders,
 * measurements and user passed to TranslationFlow are read a single time here, so they stay fixed
 * for this holder's lifetime.
 */
public final class ItemsFactory {
    /**
     * The Context used once in the constructor for the "tips" preferences; a null context fails at
     * that call.
     */
    public final Context context;
    public final Provider revenueProvider;
    public final AtomicBoolean shown;
    public final Lazy lazyManager;
    public final MutableStateFlow refreshCounter;
    public final Flow itemsFlow;
    /**
     * The home's add button: shown on true, hidden on false. It starts null, which keeps the
     * button as the layout has it; nothing in this holder's pipeline sets it yet.
     */
    public final MutableStateFlow<Boolean> visible = StateFlowKt.MutableStateFlow(null);

    /**
     * Fails fast on a null revenueProvider, data or activity. Returns only after three blocking IO
     * reads finish, so the calling thread waits for them.
     */
    public ItemsFactory(Context context, Provider revenueProvider, UserDataController data, AppPreferencesProvider appPreferences, FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(revenueProvider, "revenueProvider");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.context = context;
        this.revenueProvider = revenueProvider;
        this.shown = new AtomicBoolean(false);
        // The activity's billing manager (AdRemovalManager), taken from the provider on first use.
        this.lazyManager = LazyKt.lazy(() -> revenueProvider.get());
        // Starts at 0. refresh() raises it by one, so the menu rows mapped from it are built again
        // on each call.
        this.refreshCounter = StateFlowKt.MutableStateFlow(0);
        StateChangeListener stateChangeListener = new StateChangeListener(this);
        // Each counter value is turned into a fresh set of menu rows; the StateFlow gives its
        // current value at once, so this source never holds up the combine.
        Flow state = FlowKt.map(this.refreshCounter, new MenuRows(this));
        // Mode 0 is MODE_PRIVATE. The same preferences object goes to both ShownTipsSource and
        // TranslationFlow, so both read and write one "tips" file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("tips", 0);
        Flow showTips = FlowKt.callbackFlow(new PreferenceListenerLambda(sharedPreferences));
        TipsFlowCollectLambda callback = new TipsFlowCollectLambda();
        // The callback runs when collection starts, before the first preference change arrives.
        Flow showTipsFlow = FlowKt.onStart(showTips, callback);
        // These are blocking reads taken once, on the IO scheduler because Room refuses the main
        // thread. Later changes to the user, its reminders or its measurements do not reach this
        // holder.
        User user = (User) data.getCurrentUserAsync().subscribeOn(Schedulers.io()).blockingFirst();
        // Needs user.id, so this read must stay after the user read.
        List reminders = (List) Single.fromCallable(() -> data.getUserRepository().database.getRemindersForUser(user.id))
                .subscribeOn(Schedulers.io()).blockingGet();
        MeasurementCursor measurements = (MeasurementCursor) data.getMeasurements().observeLatest()
                .subscribeOn(Schedulers.io()).blockingFirst();
        TranslationFlow tipsFlow = new TranslationFlow(showTipsFlow, sharedPreferences, this, measurements, user, reminders);
        // Shared in the activity's lifecycle scope with the last tips list replayed; sharing starts
        // with the first collector.
        SharedFlow sharedTipsFlow = FlowKt.shareIn(tipsFlow, LifecycleOwnerKt.getLifecycleScope(activity),
                SharingStarted.Companion.getLazily(), 1);
        ItemsCombiner itemsCombiner = new ItemsCombiner(this, null);
        // Emits only once both sides have a value, so nothing leaves here before the first tips
        // list.
        Flow function3source = FlowKt.combine(state, sharedTipsFlow, itemsCombiner);
        Flow enableNotificationsEnabled = FlowKt.callbackFlow(new NotificationsEnabledEmitter(appPreferences));
        Flow currentUser = ReactiveFlowKt.asFlow(data.getCurrentUserAsync());
        FilterContinuation filterContinuation = new FilterContinuation(3, null, 1);
        Flow function3source2 = FlowKt.combine(enableNotificationsEnabled, currentUser, filterContinuation);
        TipsLoadLambda tipsLoadLambda = new TipsLoadLambda(this);
        // itemsFlow emits nothing until all four sources (rows, tips, notification setting, user)
        // have emitted at least once.
        Flow flowCombine = FlowKt.combine(function3source, function3source2, tipsLoadLambda);
        MappedFlow mappedFlow = new MappedFlow(flowCombine, 10);
        StateCollector stateCollector = new StateCollector(this, null);
        // StateCollector runs each time itemsFlow is collected, before any upstream value.
        this.itemsFlow = FlowKt.onStart(mappedFlow, stateCollector);
        // Registered last, so no translation callback can reach this holder before every field,
        // including `itemsFlow`, is assigned.
        Translator.INSTANCE.addListener(stateChangeListener);
        // Translator holds its listeners in a static set; removing this one on ON_DESTROY stops it
        // from keeping this holder alive past the activity.
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                Translator.INSTANCE.removeListener(stateChangeListener);
            }
        });
    }

    /**
     * Writes the previous value plus one, so consecutive refreshes never store the same number: 0
     * then 1 then 2.
     */
    public final void refresh() {
        MutableStateFlow counter = this.refreshCounter;
        counter.setValue(((Number) counter.getValue()).intValue() + 1);
    }
}
