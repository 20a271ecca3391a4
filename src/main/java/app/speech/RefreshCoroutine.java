/*
 * Two one-argument coroutine bodies, chosen by kind, that refresh view-model state from ad access
 * and remote config. Kind 0 publishes to the speech state whether ad access is present or a config
 * flag is off. Kind 1 reads a second config key and then either toggles the additional-value
 * switch or emits StateMarker.pending. invoke makes a fresh instance with the same kind and runs
 * its body at once, and neither body suspends.
 */
package app.speech;

import androidx.lifecycle.MutableLiveData;

import app.delegates.AnalyticsModule;
import app.base.CalmPresenterFactory;
import dispatch.GateHolder;
import logging.Logs;
import com.ralbelix.myheart.input.vertical.VerticalDataViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshCoroutine extends SuspendLambda implements Function1<Object, Object> {
    /**
     * 0 for the speech-state refresh; any other value for the additional-value toggle.
     */
    public final int kind;
    public final VerticalDataViewModel model;

    public RefreshCoroutine(VerticalDataViewModel model, Continuation continuation, int kind) {
        super(1, continuation);
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke(Object completion) {
        switch (this.kind) {
            case 0:
                // A new instance receives the completion continuation, so this one only serves as
                // a template.
                new RefreshCoroutine(this.model, (Continuation) completion, 0).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                new RefreshCoroutine(this.model, (Continuation) completion, 1).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        boolean isGroupLinkEnabled = false;
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                MutableLiveData updateLive = this.model.getSpeechState();
                GateHolder groupManager = this.model.locationProvider;
                GateHolder group = groupManager;
                // With ad access the config is not read and the published value is true.
                if (!((AnalyticsModule) group.analytics).hasAdsAccess()) {
                    CalmPresenterFactory calmPresenterFactory = (CalmPresenterFactory) group.factory;
                    calmPresenterFactory.getClass();
                    boolean configValue;
                    try {
                        configValue = calmPresenterFactory.getConfig().getBoolean(calmPresenterFactory.groupLinkKey);
                    } catch (Throwable e) {
                        Logs.logError(calmPresenterFactory.context, "Remote config still fucked up! " + e.getLocalizedMessage());
                        configValue = false;
                    }
                    // The published value is ad access OR a false flag. Without access and with
                    // the flag true, false is posted.
                    if (!configValue) {
                        isGroupLinkEnabled = true;
                    }
                } else {
                    isGroupLinkEnabled = true;
                }
                VerticalDataViewModel.setLiveValue(updateLive, Boolean.valueOf(isGroupLinkEnabled));
                return unit;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                GateHolder descriptionInputBinding = this.model.profileStore;
                GateHolder profileSensor = descriptionInputBinding;
                if (!((AnalyticsModule) profileSensor.analytics).hasAdsAccess()) {
                    CalmPresenterFactory calmPresenterFactory2 = (CalmPresenterFactory) profileSensor.factory;
                    calmPresenterFactory2.getClass();
                    boolean configValue2;
                    try {
                        configValue2 = calmPresenterFactory2.getConfig().getBoolean(calmPresenterFactory2.fallbackKey);
                    } catch (Throwable e2) {
                        Logs.logError(calmPresenterFactory2.context, "Remote config still fucked up! " + e2.getLocalizedMessage());
                        configValue2 = true;
                    }
                    if (!configValue2) {
                        isGroupLinkEnabled = true;
                    }
                } else {
                    isGroupLinkEnabled = true;
                }
                // True when ad access is present or the fallback flag is false.
                if (isGroupLinkEnabled) {
                    MutableLiveData loadingLive = this.model.getAdditionalValueEnabled();
                    Object current = loadingLive.getValue();
                    // The additional-value LiveData must already hold a Boolean; a null value
                    // throws here rather than being treated as false.
                    Intrinsics.checkNotNull(current);
                    VerticalDataViewModel.setLiveValue(loadingLive, Boolean.valueOf(!((Boolean) current).booleanValue()));
                } else {
                    // When no toggle is allowed, the event relay gets the pending marker instead.
                    this.model.getEventRelay().onNext(StateMarker.pending);
                }
                return unit;
        }
    }
}
