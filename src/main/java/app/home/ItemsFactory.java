package app.home;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import base.MappedFlow;

import app.measurement.User;
import app.di.component.UserDataController;

import fit.NotificationsEnabledEmitter;

import init.LazyInitializer;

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

import preferences.AppPreferencesProvider;

import revenue.Provider;

import state.UserState;

import app.fit.tasks.FlowWrapper;

import mobi.obsario.translation.Translator;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wires the home screen's sources into `state` once, at construction. The tips and user passed to
 * TranslationFlow are read a single time here, so they stay fixed for this holder's lifetime.
 */
public final class ItemsFactory {
    public final Context context;
    public final Provider revenueProvider;
    public final AtomicBoolean shown;
    public final Lazy lazyManager;
    public final MutableStateFlow refreshCounter;
    public final Flow itemsFlow;

    public ItemsFactory(Context context, Provider revenueProvider, UserDataController data, AppPreferencesProvider appPreferences, FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(revenueProvider, "revenueProvider");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.context = context;
        this.revenueProvider = revenueProvider;
        this.shown = new AtomicBoolean(false);
        this.lazyManager = LazyKt.lazy(new LazyInitializer(7, this));
        // Starts at 0. refresh() raises it by one, giving the FlowWrapper built from it a new
        // value on each call.
        this.refreshCounter = StateFlowKt.MutableStateFlow(0);
        StateChangeListener stateChangeListener = new StateChangeListener(this);
        FlowWrapper state = new FlowWrapper(this.refreshCounter, 2, this);
        // Mode 0 is MODE_PRIVATE. The same preferences object goes to both ShownTipsSource and
        // TranslationFlow, so both read and write one "tips" file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("tips", 0);
        Flow showTips = FlowKt.callbackFlow(new ShownTipsSource(sharedPreferences, null));
        PreferenceListenerLambda callback = new PreferenceListenerLambda(2, null);
        Flow showTipsFlow = FlowKt.onStart(showTips, callback);
        // These are blocking reads taken once. Later changes to the available tips or the current
        // gestation do not reach this holder.
        List tips = (List) data.tipsSource.getHealthTipsAvailable().get();
        User user = (User) data.gestationSource.getGestations().current();
        UserState userState = data.getUserState();
        TranslationFlow tipsFlow = new TranslationFlow(showTipsFlow, sharedPreferences, this, user, userState, tips);
        // Shared in the activity's lifecycle scope with the last tips list replayed; sharing starts
        // with the first collector.
        SharedFlow sharedTipsFlow = FlowKt.shareIn(tipsFlow, LifecycleOwnerKt.getLifecycleScope(activity),
                SharingStarted.Companion.getLazily(), 1);
        ItemsCombiner itemsCombiner = new ItemsCombiner(this, null);
        Flow function3source = FlowKt.combine(state, sharedTipsFlow, itemsCombiner);
        Flow enableNotificationsEnabled = FlowKt.callbackFlow(new NotificationsEnabledEmitter(appPreferences, null));
        Flow currentUser = data.getCurrentUserAsync2();
        FilterContinuation filterContinuation = new FilterContinuation(3, null, 1);
        Flow function3source2 = FlowKt.combine(enableNotificationsEnabled, currentUser, filterContinuation);
        TipsLoadLambda tipsLoadLambda = new TipsLoadLambda(this, null);
        Flow flowCombine = FlowKt.combine(function3source, function3source2, tipsLoadLambda);
        MappedFlow mappedFlow = new MappedFlow(flowCombine, 10);
        StateCollector stateCollector = new StateCollector(this, null);
        this.itemsFlow = FlowKt.onStart(mappedFlow, stateCollector);
        // Registered last, so no translation callback can reach this holder before every field,
        // including `itemsFlow`, is assigned.
        Translator.INSTANCE.addListener(stateChangeListener);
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
