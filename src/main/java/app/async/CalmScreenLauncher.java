/*
 * Decides whether the calm screen may start for a CalmFragment and then either sends the user
 * elsewhere or starts the session. invoke builds a fresh copy of this lambda in mode 1 with the
 * given continuation and runs invokeSuspend on it straight away. invokeSuspend reads the
 * fragment's presenter. Users with ads access always proceed, and other users are checked against
 * a remote config boolean, where a failed read counts as locked. A locked result dismisses the
 * fragment and opens navigation for "calm". Otherwise it logs a "calm_started" analytics event,
 * attaches a TaggedDispatcher to the CalmView, animates the opening text, listens to the view's
 * animator and hides the call-to-action button.
 */
package app.async;

import app.internal.utils.Navigation;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.calm.CalmAnimationListener;
import app.calm.CalmFragment;
import listeners.CalmViewListener;
import app.base.CalmPresenterFactory;
import app.dispatch.CalmBinding;
import app.dispatch.CalmPresenter;
import app.dispatch.TaggedDispatcher;
import timber.log.Timber;
import app.delegates.AnalyticsModule;
import com.ralbelix.myheart.MyHeartActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralbelix.myheart.calm.CalmView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import util.StepCounter;

public final class CalmScreenLauncher extends SuspendLambda implements Function1<Object, Object> {
    /**
     * mode is read by both invoke and invokeSuspend, but each switch has only a default branch, so
     * every value runs the same code.
     */
    public final int mode;
    /**
     * Holds the CalmFragment and the CalmBinding whose button gets hidden; invoke and
     * invokeSuspend cast them to those types.
     */
    public final Object context2;
    public final Object binding;

    /**
     * Arity 1 passed to super matches the single continuation argument that invoke receives.
     */
    public CalmScreenLauncher(Object obj, Object obj2, Continuation continuation, int i) {
        super(1, continuation);
        this.mode = i;
        this.context2 = obj;
        this.binding = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        Continuation continuation = (Continuation) obj;
        switch (i) {
            default:
                // A new instance is made for each call so that the continuation passed in becomes
                // the completion of this run.
                CalmScreenLauncher launcher2 = new CalmScreenLauncher((CalmFragment) this.context2, (CalmBinding) this.binding, continuation, 1);
                Unit unit2 = Unit.INSTANCE;
                // The result of invokeSuspend is dropped and Unit is returned, so callers never
                // receive a suspension marker from invoke.
                launcher2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            default:
                Object obj4 = this.binding;
                Object obj5 = this.context2;
                CoroutineSingletons aVar2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows any failure carried in the resumed result before any UI work is done.
                ResultKt.throwOnFailure(obj);
                CalmFragment calmFragment = (CalmFragment) obj5;
                CalmPresenter presenter = calmFragment.getPresenter();
                // A null presenter skips the whole body and reaches the uninitialized
                // "isCalmAvailable" error at the end.
                if (presenter != null) {
                    boolean premium = ((AnalyticsModule) presenter.activityStore).hasAdsAccess();
                    // available is 1 to start or 0 to redirect. Only a non-ads user with a locked
                    // or unreadable config flips it to 0.
                    int available = 1;
                    if (!premium) {
                        CalmPresenterFactory remoteConfig = presenter.presenterFactory;
                        remoteConfig.getClass();
                        boolean locked;
                        try {
                            locked = remoteConfig.config().getBoolean(remoteConfig.calmKey);
                        } catch (Throwable e) {
                            String message = "Remote config still fucked up! " + e.getLocalizedMessage();
                            Timber.tag(remoteConfig.tag).e(message);
                            // Any throwable from the config read is logged under the factory's tag
                            // and treated as locked, so users without ads access are redirected
                            // instead of starting.
                            locked = true;
                        }
                        if (locked) {
                            available = 0;
                        }
                    }
                    if (available == 0) {
                        calmFragment.dismiss();
                        // The hosting activity is cast to the app's activity type, so a different
                        // host would throw ClassCastException here.
                        Navigation.open((MyHeartActivity) calmFragment.requireActivity(), "calm");
                    } else {
                        Context requireContext = calmFragment.requireContext();
                        Object[] args = new Object[2];
                        args[0] = "calm_started";
                        Bundle bundle = new Bundle();
                        // The bundle's string form is used only in the debug log; the same empty
                        // bundle is then sent as the event parameters.
                        args[1] = bundle.toString();
                        Timber.d("Track event %s, with params: %s", args);
                        Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(requireContext), "getInstance(...)");
                        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(requireContext);
                        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
                        instance.logEvent("calm_started", bundle);
                        CalmBinding calmBinding = calmFragment.binding;
                        if (calmBinding != null) {
                            CalmBinding ctaBinding;
                            // The dispatcher stores the fragment as primary and the passed binding
                            // as secondary, and the code below reads them back from the view's
                            // listener.
                            TaggedDispatcher q_ = new TaggedDispatcher(6, calmFragment, ctaBinding = (CalmBinding) obj4, false);
                            ((CalmView) calmBinding.calmView).setListener(q_);
                            CalmBinding calmBinding2 = calmFragment.binding;
                            if (calmBinding2 != null) {
                                CalmView calmView = (CalmView) calmBinding2.calmView;
                                CalmViewListener calmListener = calmView.getListener();
                                if (calmListener != null) {
                                    // The listener is cast back to TaggedDispatcher, so a listener
                                    // of any other type on this view would throw here.
                                    TaggedDispatcher dispatcher = (TaggedDispatcher) calmListener;
                                    CalmBinding boundBinding = (CalmBinding) dispatcher.secondary;
                                    Intrinsics.checkNotNullExpressionValue(boundBinding, "$this_apply");
                                    CalmFragment fragment = (CalmFragment) dispatcher.primary;
                                    String text = fragment.getString(2131951734);
                                    Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                                    // The fragment stored in the dispatcher runs the text-out
                                    // animation on the dispatcher's binding, with a null third
                                    // argument.
                                    fragment.animateTextOut(boundBinding, text, null);
                                }
                                // Each start creates its own StepCounter and gives it to the
                                // listener together with the view, so counts are not shared
                                // between runs.
                                StepCounter objectRef = new StepCounter();
                                Animator animator = calmView.animator;
                                // If the view has no animator yet, no listener is attached and the
                                // counter is never used.
                                if (animator != null) {
                                    animator.addListener(new CalmAnimationListener(calmView, objectRef));
                                }
                                View button = (Button) ctaBinding.button;
                                Intrinsics.checkNotNullExpressionValue(button, "cta");
                                // Visibility 4 is View.INVISIBLE, so the button stays in the
                                // layout but cannot be seen.
                                button.setVisibility(4);
                            } else {
                                // An unset fragment binding is reported as an uninitialized
                                // "binding" property; the helper always throws, so the throw null
                                // after it only satisfies the compiler.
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
