/*
 * Applies a Boolean to the icon view in a HomeFragment's included layout: true makes the icon
 * VISIBLE (0) and false makes it GONE (8). b builds a fresh instance bound to the given
 * continuation and stores the value in visible; j casts its first argument to Boolean, builds such
 * an instance through b and runs p on it; p updates the view and returns the shared unit value.
 */
package categorypicker;

import android.view.View;
import android.widget.ImageView;

import app.dispatch.AppContainer;

public final class DetailsVisibilityCollector extends Ub.i implements bc.n_2 {
    public boolean visible;
    public final HomeFragment fragment;

    public DetailsVisibilityCollector(HomeFragment homeFragment, Sb.d_2 continuation) {
        super(2, continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final Sb.d_2 b(Sb.d_2 continuation, Object obj) {
        DetailsVisibilityCollector detailsVisibilityCollector = new DetailsVisibilityCollector(this.fragment, continuation);
        detailsVisibilityCollector.visible = (Boolean) obj;
        return detailsVisibilityCollector;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        Boolean value = (Boolean) obj;
        value.booleanValue();
        DetailsVisibilityCollector detailsVisibilityCollector = (DetailsVisibilityCollector) b((Sb.d_2) obj2, value);
        Ob.r_2 unit = Ob.r_2.a;
        detailsVisibilityCollector.p(unit);
        return unit;
    }

    @Override
    public final Object p(Object obj) {
        Tb.a_2 coroutineState = Tb.a_2.COROUTINE_SUSPENDED;
        jc.G_2.f(obj);
        boolean z = this.visible;
        View view = (ImageView) ((AppContainer) this.fragment.getBinding().included).iconView;
        // A null icon view is skipped, leaving nothing changed.
        if (view != null) {
            view.setVisibility(z ? 0 : 8);
        }
        return Ob.r_2.a;
    }
}
