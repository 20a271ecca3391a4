/*
 * Handles one SectionItem effect taken from the view model. OpenSettings selects the settings menu
 * item on the activity. OpenNotificationSettings passes an object built by `U1.b_2.a` to `q0` and
 * falls back to settings if that call throws. ShownFlowCollector builds and shows a dialog whose
 * "no" button gets a DialogClickListener tied to the fragment. After any branch, including an
 * unmatched or null effect, the view model's effect is set back to null.
 */
package app.home;

import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import navigation.Navigator;

import purchase.DialogClickListener;

public final class SettingsEffectCollector extends SuspendLambda implements Function2 {
    public Object effect;
    public final TipsFragment fragment;
    public final wd.B_2 scope;

    public SettingsEffectCollector(TipsFragment fragment, wd.B_2 scope, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.scope = scope;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SettingsEffectCollector collector = new SettingsEffectCollector(this.fragment, this.scope, continuation);
        collector.effect = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        SettingsEffectCollector collector = (SettingsEffectCollector) create((SectionItem) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object outcome;
        Object current;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        jc.G_2.f(result);
        SectionItem sectionItem = (SectionItem) this.effect;
        // Effects are singletons compared with areEqual, so a null effect matches no branch.
        boolean isOpenSettings = Intrinsics.areEqual(sectionItem, OpenSettings.INSTANCE);
        TipsFragment fragment = this.fragment;
        if (isOpenSettings) {
            ((MyHeartActivity) (Navigator) fragment.f0()).onMenuItemSelected(R.id.settings);
        } else if (Intrinsics.areEqual(sectionItem, OpenNotificationSettings.INSTANCE)) {
            try {
                // A thrown Throwable is caught and turned into `jc.G_2.c(th)`, and success leaves
                // Unit in `outcome`; the next check tests this value, not an exception.
                fragment.q0(U1.b_2.a(U1.c_2.a_3, fragment.h0()));
                outcome = Unit.INSTANCE;
            } catch (Throwable th) {
                outcome = jc.G_2.c(th);
            }
            // fall back to the settings screen when the system screen can't be opened
            if (!(Ob.m.a(outcome) == null)) {
                ((MyHeartActivity) (Navigator) fragment.f0()).onMenuItemSelected(R.id.settings);
            }
        } else if (sectionItem != null && sectionItem.equals(ShownFlowCollector.INSTANCE)) {
            p6.b_2 builder = new p6.b_2(fragment.h0());
            builder.D(R.string.ok);
            builder.z(R.string.ok);
            builder.C(R.string.no, new DialogClickListener(2, fragment));
            builder.s();
        }
        MainViewModel viewModel = fragment.getViewModel();
        // Reads the current value and calls `j` with it and null, repeating until `j` returns
        // true.
        do {
            current = viewModel.effect.getValue();
        } while (!viewModel.effect.j(current, null));
        return Unit.INSTANCE;
    }
}
