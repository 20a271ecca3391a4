/*
 * Builds the Compose UI of HealthPrivacyPolicyActivity as a chain of nested instances that all
 * share one activity reference. Any kind other than 0, 1 or 2 wraps kind 2 in AppTheme. Kind 2
 * calls N.a0_2.a with kind 1 in one slot and ScreenLambdaCache.THIRD_LAMBDA, the padded privacy
 * policy view, in another. Kind 1 calls N.i.b with ScreenLambdaCache.FIRST_LAMBDA and kind 0. Kind
 * 0 calls N.T_2.d with a cached ActionLambda and SECOND_LAMBDA.
 */
package app.fit;

import com.ralbelix.myheart.fit.HealthPrivacyPolicyActivity;

import actions.ActionLambda;
import palette.ColorPaletteKt;

public final class PrivacyPolicyContent extends cc.m
        implements bc.n_2 {
    public final HealthPrivacyPolicyActivity activity;
    public final int kind;

    @Override
    public final Object j(Object obj, Object obj1) {
        int changed = ((Number) obj1).intValue();
        Ob.r_2 unit = Ob.r_2.a;
        Q.q_2 $composer;
        switch (this.kind) {
            case 0:
                Object onBack$iv;
                $composer = (Q.q_2) obj;
                // As in the other kinds, the body is skipped only when changed & 11 equals 2 and
                // y() is true.
                if ((changed & 11) != 2
                        || !$composer
                        .y()) {
                    // Between S and q(false), the value stored by I() is reused. A new
                    // ActionLambda is built and stored with a0 only when g(activity) reports a
                    // change or the slot holds Q.m.a, so the same lambda survives recompositions
                    // while the activity is unchanged.
                    $composer.S(
                            -1964718659);
                    boolean invalid$iv = $composer.g(
                            activity);
                    Object value$iv = $composer
                            .I();
                    if (invalid$iv
                            || value$iv == Q.m.a) {
                        onBack$iv =
                                new ActionLambda(9, activity);
                        $composer.a0(
                                onBack$iv);
                    } else {
                        onBack$iv = value$iv;
                    }
                    $composer.q(false);
                    N.T_2.d((bc.a_2) onBack$iv,
                            null,
                            false,
                            null,
                            null,
                            ScreenLambdaCache.SECOND_LAMBDA,
                            $composer,
                            196608);
                } else {
                    $composer
                            .N();
                }
                return unit;
            case 1:
                $composer = (Q.q_2) obj;
                if ((changed & 11) != 2
                        || !$composer
                        .y()) {
                    // Kind 0 is nested here under a fixed key, so the inner instance is recreated
                    // with this same activity.
                    N.i.b(
                            ScreenLambdaCache.FIRST_LAMBDA,
                            null,
                            Y.f_2.b(-497016218,
                                    new PrivacyPolicyContent(activity, 0),
                                    $composer),
                            null,
                            0.0F,
                            null,
                            null,
                            $composer,
                            390);
                } else {
                    $composer
                            .N();
                }
                return unit;
            // Although default is listed before case 2, it catches only kinds other than 0, 1 and
            // 2.
            default:
                $composer = (Q.q_2) obj;
                if ((changed & 11) != 2
                        || !$composer
                        .y()) {
                    ColorPaletteKt.AppTheme(
                            false,
                            false,
                            Y.f_2.b(-2105051420,
                                    new PrivacyPolicyContent(activity, 2), $composer), $composer,
                            384);
                } else {
                    $composer
                            .N();
                }
                return unit;
            case 2:
                $composer = (Q.q_2) obj;
                if ((changed & 11) != 2
                        || !$composer
                        .y()) {
                    // Kind 1, and with it the chain down to kind 0, is built here; THIRD_LAMBDA
                    // supplies the content body.
                    N.a0_2.a(null,
                            Y.f_2.b(
                                    -613932896,
                                    new PrivacyPolicyContent(activity, 1),
                                    $composer), null,
                            null,
                            null,
                            0,
                            0L, 0L, null,
                            ScreenLambdaCache.THIRD_LAMBDA,
                            $composer,
                            805306416,
                            509);
                } else {
                    $composer
                            .N();
                }
                return unit;
        }
    }

    public PrivacyPolicyContent(HealthPrivacyPolicyActivity activity, int kind) {
        super(2);
        this.activity = activity;
        this.kind = kind;
    }
}
