/*
 * Flow that wraps the downstream collector in a TipsFlow on each collection. The TipsFlow carries
 * the preferences, view model, measurement cursor, user and handler list, and the upstream is
 * collected through it. No work happens until collect is called, and every collection builds its
 * own TipsFlow.
 */
package app.home;

import android.content.SharedPreferences;

import java.util.List;

import app.di.component.MeasurementCursor;
import app.measurement.User;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TranslationFlow implements Flow {
    public final Flow upstream;
    public final SharedPreferences preferences;
    public final ItemsFactory viewModel;
    public final MeasurementCursor translator;
    public final User userSettings;
    public final List handlers;


    public TranslationFlow(Flow upstreamFlow, SharedPreferences sharedPreferences, ItemsFactory homeViewModel, MeasurementCursor measurementCursor, User user, List list) {
        this.upstream = upstreamFlow;
        this.preferences = sharedPreferences;
        this.viewModel = homeViewModel;
        this.translator = measurementCursor;
        this.userSettings = user;
        this.handlers = list;
    }
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        User user = this.userSettings;
        List list2 = this.handlers;
        SharedPreferences sharedPreferences = this.preferences;
        ItemsFactory homeViewModel = this.viewModel;
        MeasurementCursor measurementCursor = this.translator;
        TipsFlow tipsFlow = new TipsFlow(flowCollector, sharedPreferences, homeViewModel, measurementCursor, user, list2);
        Object collect = this.upstream.collect(tipsFlow, continuation);
        // If the upstream collection suspends, COROUTINE_SUSPENDED is passed up unchanged.
        // Otherwise completion returns Unit.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
