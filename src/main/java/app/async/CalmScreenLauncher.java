package app.async;

import app.internal.utils.Navigation;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.calm.CalmAnimationListener;
import app.calm.CalmFragment;
import app.calm.CalmListener;
import app.config.RemoteConfigStore;
import app.dispatch.CalmBinding;
import app.dispatch.CalmPresenter;
import app.dispatch.TaggedDispatcher;
import app.logging.Logger;
import app.premium.PremiumStatus;
import app.text.Strings;
import app.ui.HostActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralbelix.myheart.calm.CalmView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Mode 0 resets a SyncTarget to a given value. Mode 1 either opens the calm screen or navigates
 * elsewhere.
 */
public final class CalmScreenLauncher extends SuspendLambda implements Function1 {
    public final int mode;
    public final Object context2;
    public final Object binding;

    public CalmScreenLauncher(Object obj, Object obj2, Continuation continuation, int i) {
        super(1, continuation);
        this.mode = i;
        this.context2 = obj;
        this.binding = obj2;
    }

    /**
     * Builds a fresh instance with the same captured values and runs it. Neither body suspends, so
     * Unit is returned directly.
     */
    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        Continuation continuation = (Continuation) obj;
        switch (i) {
            case 0:
                V0.e_2 target = (V0.e_2) this.binding;
                CalmScreenLauncher launcher = new CalmScreenLauncher((SyncTarget) this.context2, target, continuation, 0);
                Unit unit = Unit.INSTANCE;
                launcher.invokeSuspend(unit);
                return unit;
            default:
                CalmScreenLauncher launcher2 = new CalmScreenLauncher((CalmFragment) this.context2, (CalmBinding) this.binding, continuation, 1);
                Unit unit2 = Unit.INSTANCE;
                launcher2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                Object obj2 = this.binding;
                Object obj3 = this.context2;
                CoroutineSingletons aVar = CoroutineSingletons.COROUTINE_SUSPENDED;
                jc.G_2.f(obj);
                SyncTarget syncTarget = (SyncTarget) obj3;
                SyncRecord clear = syncTarget.record;
                // Tracker and stamp are cleared, with Long.MIN_VALUE as the stamp, and flag is
                // reset before the new value is computed.
                clear.tracker.reset();
                clear.stamp = Long.MIN_VALUE;
                syncTarget.flag.setValue(Boolean.FALSE);
                Object r1 = SyncTarget.compute(syncTarget, obj2);
                // The computed value goes to both record.value and result so they agree.
                syncTarget.record.value.setValue(r1);
                syncTarget.result.setValue(r1);
                return unit;
            default:
                Object obj4 = this.binding;
                Object obj5 = this.context2;
                CoroutineSingletons aVar2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                jc.G_2.f(obj);
                CalmFragment calmFragment = (CalmFragment) obj5;
                CalmPresenter presenter = calmFragment.isCalmAvailable;
                // An unset presenter throws an uninitialized-property error.
                if (presenter != null) {
                    boolean premium = ((PremiumStatus) presenter.premiumStatus).isPremium();
                    int available = 1;
                    // Premium users are always allowed. For others the remote config boolean
                    // decides, and true means locked.
                    if (!premium) {
                        RemoteConfigStore remoteConfig = (RemoteConfigStore) presenter.remoteConfig;
                        remoteConfig.getClass();
                        boolean locked;
                        try {
                            locked = remoteConfig.config().getBoolean(remoteConfig.calmKey);
                        } catch (Throwable e) {
                            String message = Strings.concat("Remote config still fucked up! ", e.getLocalizedMessage());
                            Logger.error(remoteConfig.tag, message);
                            locked = true;
                        }
                        if (locked) {
                            available = 0;
                        }
                    }
                    // When locked, this screen is left and the "calm" destination is opened
                    // instead.
                    if (available == 0) {
                        calmFragment.navigateBack();
                        Navigation.open((HostActivity) calmFragment.requireActivity(), "calm");
                    } else {
                        Context requireContext = calmFragment.requireContext();
                        Object[] args = new Object[2];
                        args[0] = "calm_started";
                        // The same empty Bundle is logged and sent with the calm_started event.
                        Bundle bundle = new Bundle();
                        args[1] = bundle.toString();
                        oe.c_2.a.a("Track event %s, with params: %s", args);
                        Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(requireContext), "getInstance(...)");
                        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(requireContext);
                        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
                        instance.a(bundle, "calm_started");
                        CalmBinding calmBinding = calmFragment.binding;
                        if (calmBinding != null) {
                            CalmBinding ctaBinding;
                            // The dispatcher binds this fragment to the CTA binding from obj4,
                            // which is used again below.
                            TaggedDispatcher q_ = new TaggedDispatcher(6, calmFragment, ctaBinding = (CalmBinding) obj4, false);
                            ((CalmView) calmBinding.calmView).setListener(q_);
                            CalmBinding calmBinding2 = calmFragment.binding;
                            if (calmBinding2 != null) {
                                CalmView calmView = (CalmView) calmBinding2.calmView;
                                CalmListener calmListener = calmView.listener;
                                if (calmListener != null) {
                                    // The cast relies on the listener being the TaggedDispatcher
                                    // set just above.
                                    TaggedDispatcher dispatcher = (TaggedDispatcher) calmListener;
                                    CalmBinding boundBinding = (CalmBinding) dispatcher.argument;
                                    Intrinsics.checkNotNullExpressionValue(boundBinding, "$this_apply");
                                    CalmFragment fragment = (CalmFragment) dispatcher.target;
                                    String text = fragment.getString(2131951734);
                                    Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                                    fragment.showMessage(boundBinding, text, null);
                                }
                                // Starts empty and is shared with the animation listener.
                                Ref.ObjectRef objectRef = new Ref.ObjectRef();
                                Animator animator = calmView.animator;
                                if (animator != null) {
                                    animator.addListener(new CalmAnimationListener(calmView, objectRef));
                                }
                                // INVISIBLE (4) hides the CTA but keeps its layout space.
                                View button = (Button) ctaBinding.cta;
                                Intrinsics.checkNotNullExpressionValue(button, "cta");
                                button.setVisibility(4);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("isCalmAvailable");
                throw null;
        }
    }
}
