package app.home;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.i0_2;

import base.MappedFlow;

import app.measurement.User;
import app.di.component.UserDataController;

import fit.NotificationsEnabledEmitter;

import init.LazyInitializer;

import app.input.FilterContinuation;

import kotlin.Lazy;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import preferences.AppPreferencesProvider;

import revenue.Provider;

import state.UserState;

import app.fit.tasks.FlowWrapper;

import mobi.obsario.translation.Translator;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import wd.p0_2;
import wd.w0_2;

import zd.X_2;
import zd.Z_2;
import zd.h0_2;

/**
 * Wires the home screen's sources into `state` once, at construction. The tips and user passed to
 * TranslationFlow are read a single time here, so they stay fixed for this holder's lifetime.
 */
public final class ContextHolder {
    public final Context context;
    public final Provider revenueProvider;
    public final AtomicBoolean started;
    public final Lazy deferred;
    public final h0_2 refreshCounter;
    public final zd.q_2 state;

    public ContextHolder(o.c_2 context, Provider revenueProvider, UserDataController data, AppPreferencesProvider appPreferences, S1.D_2 activity) {
        Intrinsics.checkNotNullParameter(revenueProvider, "revenueProvider");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.context = context;
        this.revenueProvider = revenueProvider;
        this.started = new AtomicBoolean(false);
        this.deferred = i3.v_2.c(new LazyInitializer(7, this));
        // Starts at 0. refresh() raises it by one, giving the FlowWrapper built from it a new
        // value on each call.
        this.refreshCounter = zd.U_2.b(0);
        StateChangeListener stateChangeListener = new StateChangeListener(this);
        FlowWrapper state = new FlowWrapper(this.refreshCounter, 2, this);
        // Mode 0 is MODE_PRIVATE. The same preferences object goes to both ShownTipsSource and
        // TranslationFlow, so both read and write one "tips" file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("tips", 0);
        zd.c_2 showTips = zd.U_2.d(new ShownTipsSource(sharedPreferences, null));
        PreferenceListenerLambda callback = new PreferenceListenerLambda(2, null);
        zd.q_2 showTipsFlow = new zd.q_2(callback, showTips);
        // These are blocking reads taken once. Later changes to the available tips or the current
        // gestation do not reach this holder.
        List tips = (List) data.tipsSource.getHealthTipsAvailable().get();
        User user = (User) data.gestationSource.getGestations().current();
        UserState userState = data.getUserState();
        TranslationFlow tipsFlow = new TranslationFlow(showTipsFlow, sharedPreferences, this, user, userState, tips);
        androidx.lifecycle.y_2 owner = i0_2.g(activity);
        Z_2 collectionDispatcher = X_2.b;
        D6.o_2 tipsState = zd.U_2.g(tipsFlow);
        zd.T_2 sharedTips = zd.U_2.a(1, tipsState.a, tipsState.b);
        A7.G_2 initialValue = zd.U_2.a;
        // the sharing coroutine starts right away unless it is started lazily
        int start = collectionDispatcher.equals(X_2.a) ? 1 : 4;
        zd.E_2 sharing = new zd.E_2(collectionDispatcher, (zd.f_2) tipsState.c, sharedTips, initialValue, null);
        CoroutineContext coroutineContext = wd.C_2.v(owner, (CoroutineContext) tipsState.d);
        wd.a_2 coroutine;
        if (start == 2) {
            coroutine = new p0_2(coroutineContext, sharing);
        } else {
            coroutine = new w0_2(coroutineContext, true);
        }
        coroutine.q0(start, coroutine, sharing);
        zd.N_2 sharedTipsFlow = new zd.N_2(sharedTips);
        ListViewModel listViewModel = new ListViewModel(this, null);
        zd.I_2 function3source = new zd.I_2(state, sharedTipsFlow, listViewModel);
        zd.c_2 enableNotificationsEnabled = zd.U_2.d(new NotificationsEnabledEmitter(appPreferences, null));
        Ed.d_2 currentUser = Ed.e_2.a(data.getCurrentUserAsync2());
        FilterContinuation filterContinuation = new FilterContinuation(3, null, 1);
        zd.I_2 function3source2 = new zd.I_2(enableNotificationsEnabled, currentUser, filterContinuation);
        TipsLoadLambda tipsLoadLambda = new TipsLoadLambda(this, null);
        zd.I_2 flowCombine = new zd.I_2(function3source, function3source2, tipsLoadLambda);
        MappedFlow mappedFlow = new MappedFlow(flowCombine, 10);
        StateCollector stateCollector = new StateCollector(this, null);
        this.state = new zd.q_2(stateCollector, mappedFlow);
        // Registered last, so no translation callback can reach this holder before every field,
        // including `state`, is assigned.
        Translator.INSTANCE.addListener(stateChangeListener);
    }

    /**
     * Writes the previous value plus one, so consecutive refreshes never store the same number: 0
     * then 1 then 2.
     */
    public final void refresh() {
        h0_2 counter = this.refreshCounter;
        counter.m(null, ((Number) counter.getValue()).intValue() + 1);
    }
}
