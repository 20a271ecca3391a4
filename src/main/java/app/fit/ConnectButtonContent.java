/*
 * Supplies two composable bodies, chosen by kind. Kind 1, and any other value except 0, draws a
 * TopAppBar whose title slot is SecondaryLambdaCache.FIRST_LAMBDA and whose navigation slot wraps
 * a new instance of this class with kind 0. Kind 0 draws an IconButton that runs action and uses
 * SecondaryLambdaCache.SECOND_LAMBDA as its icon. The same action object passes from the outer bar
 * into the inner button, so the button runs whatever action the bar was built with.
 */
package app.fit;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConnectButtonContent extends Lambda
        implements Function2 {
    public final Function0 action;
    public final int kind;

    @Override
    public final Object invoke(Object obj, Object obj1) {
        int changed = ((Number) obj1).intValue();
        Unit unit = Unit.INSTANCE;
        Composer composer;
        switch (this.kind) {
            // default falls through to case 1, so every kind except 0 renders the app bar.
            default:
            case 1:
                composer = (Composer) obj;
                // The body is skipped only when the changed bits masked by 11 equal 2 and the
                // composer reports it is skipping; for example changed = 2 with skipping true
                // calls skipToGroupEnd, while changed = 3 gives 3 & 11 = 3 and always redraws.
                if ((changed & 11) != 2
                        || !composer
                        .getSkipping()) {
                    // The navigation slot is a fresh kind-0 instance under a fixed lambda key, so
                    // the button group keeps the same identity on each recomposition.
                    AppBarKt.TopAppBar((Function2) SecondaryLambdaCache.FIRST_LAMBDA, null, (Function2) ComposableLambdaKt.composableLambda(composer, -421978928, true,
                            new ConnectButtonContent(action, 0)), null, null, null, null, composer, 390, 122);
                } else {
                    composer
                            .skipToGroupEnd();
                }
                return unit;
            case 0:
                composer = (Composer) obj;
                if ((changed & 11) != 2
                        || !composer
                        .getSkipping()) {
                    ComposableLambdaImpl backIcon = SecondaryLambdaCache.SECOND_LAMBDA;
                    IconButtonKt.IconButton(action, null, false, null, null, (Function2) backIcon, composer, 196608, 30);
                } else {
                    composer
                            .skipToGroupEnd();
                }
                return unit;
        }
    }

    public ConnectButtonContent(Function0 action, int kind) {
        super(2);
        this.action = action;
        this.kind = kind;
    }
}
