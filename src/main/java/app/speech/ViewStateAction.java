/*
 * Five shared one-argument functions chosen by actionId: three set a View's enabled state and two
 * log a Throwable through Timber.
 */
package app.speech;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

public final class ViewStateAction extends Lambda implements Function1 {

    /**
     * ENABLE_VIEW and ENABLE_VIEW_ALT do the same thing: both call setEnabled(true).
     */
    public static final ViewStateAction ENABLE_VIEW = new ViewStateAction(1, 0);

    public static final ViewStateAction ENABLE_VIEW_ALT = new ViewStateAction(1, 1);

    public static final ViewStateAction DISABLE_VIEW = new ViewStateAction(1, 2);

    /**
     * LOG_ERROR and LOG_ERROR_DEFAULT both log the Throwable at error level.
     */
    public static final ViewStateAction LOG_ERROR = new ViewStateAction(1, 3);

    public static final ViewStateAction LOG_ERROR_DEFAULT = new ViewStateAction(1, 4);

    public final int actionId;

    public ViewStateAction(int arity, int id) {
        // Arity 1 matches Function1.
        super(arity);
        this.actionId = id;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A null argument fails the parameter check, and an argument of the wrong type fails its
        // cast; for example, DISABLE_VIEW.invoke(view) disables the view and returns Unit.
        switch (this.actionId) {
            case 0:
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                view.setEnabled(true);
                return Unit.INSTANCE;
            case 1:
                View view2 = (View) obj;
                Intrinsics.checkNotNullParameter(view2, "it");
                view2.setEnabled(true);
                return Unit.INSTANCE;
            case 2:
                View view3 = (View) obj;
                Intrinsics.checkNotNullParameter(view3, "it");
                view3.setEnabled(false);
                return Unit.INSTANCE;
            case 3:
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(th, "it");
                Timber.e(th);
                return Unit.INSTANCE;
            // Every id above 3 ends here, so it is treated as a Throwable to log.
            default:
                Throwable th2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(th2, "it");
                Timber.e(th2);
                return Unit.INSTANCE;
        }
    }
}
