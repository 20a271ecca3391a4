/*
 * Supplies the composable bodies of the fragment's screen, picked by the mode given at
 * construction. Any mode other than 0 wraps a mode-0 instance in AppTheme. Mode 0 reads the view
 * model's shared event flow and keeps three remembered slots in the composer. It then passes the
 * Boolean kept in one of those slots, together with FragmentContent for the fragment, to an
 * animation call. Both modes skip all work when the flags test matches and the composer reports
 * skipping.
 */
package app.speech;

import Q.J0_2;
import Q.M0_2;

import androidx.compose.runtime.Composer;

import com.ralbelix.myheart.input.vertical.VerticalDataViewModel;

import content.FragmentContent;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import palette.ColorPaletteKt;

public final class SpeechComposable extends Lambda implements Function2 {
    
    public final int mode;
    public final VerticalInputFragment fragment;

    public SpeechComposable(
        VerticalInputFragment fragment,
        int mode
    ) {
        // Arity 2: invoke receives the Composer and an integer of change flags.
        super(2);
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    final public Object invoke(Object o1, Object o2) {

        switch (this.mode) {
        case 0:
            Composer composer = (Composer) o1;
            if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            }
            else {
                VerticalInputFragment fragment2 = this.fragment;

                VerticalDataViewModel model = fragment2.getViewModel();
                EmptyCoroutineContext key = EmptyCoroutineContext.INSTANCE;
                zd.h0_2 flow = model.sharedEventFlow;
                Object value = flow.getValue();

                boolean b = composer.changed(key) | composer.changed(flow);

                // Remembered slots are matched by position, so these three rememberedValue reads
                // must keep their order and count across recompositions, or each would receive
                // another's value.
                Object nextSlot = composer.rememberedValue();

                Q.S_2 policy = Q.m.a;
                // Rebuilt when the context key or the flow changed since the last composition, or
                // when the slot still holds the marker from Q.m.a.
                if (b || nextSlot == policy) {
                    nextSlot = new M0_2(key, flow, null);
                    composer.updateRememberedValue(nextSlot);
                }
                Function2 flowEffect = (Function2) nextSlot;

                nextSlot = composer.rememberedValue();

                // Built only while the slot holds the marker, so it keeps the value it was created
                // from even if the flow instance later changes.
                if (nextSlot == policy) {
                    nextSlot = Q.d_2.J(
                        value,
                        Q.S_2.O
                    );
                    composer.updateRememberedValue(nextSlot);
                }
                Q.X_2 state = (Q.X_2) nextSlot;
                
                b = composer.changed(flowEffect);
                nextSlot = composer.rememberedValue();

                // Depends on flowEffect, so a rebuilt first slot also rebuilds this one.
                if (b || nextSlot == policy) {
                    nextSlot = new J0_2(
                        flowEffect,
                        state,
                        null
                    );
                    composer.updateRememberedValue(nextSlot);
                }
                Function2 sideEffect = (Function2) nextSlot;

                Q.d_2.e(flow, key, sideEffect, composer);
                
                // The cast assumes the slot holds a Boolean; any other value throws
                // ClassCastException here.
                Boolean isDark = (Boolean) state.getValue();
                Object lambda = new FragmentContent(
                    4,
                    fragment2
                );
                Y.f_2 composableContent = Y.f_2.b(
                    365825349,
                    lambda, composer);

                androidx.compose.animation.a_2.b(
                    isDark,
                    null,
                    null,
                    z.p_2.b(),
                    null,
                    composableContent,
                    composer,
                    199680
                );
            }
            return Unit.INSTANCE;
        default:
            composer = (Composer) o1;

            if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            }
            else {

                VerticalInputFragment fragment3 = this.fragment;

                Object lambda = new SpeechComposable(
                    fragment3,
                    0
                );
                Y.f_2 composableContent = Y.f_2.b(
                    176004717,
                    lambda, composer);

                // The mode-0 content is built fresh on each run of this branch and handed to
                // AppTheme through Y.f_2.b.
                ColorPaletteKt.AppTheme(
                    false,
                    false,
                    composableContent,
                    composer,
                    384
                );
            }
            return Unit.INSTANCE;
        }
    }
}
