package app.speech;

import android.view.View;

import com.ralbelix.myheart.input.vertical.VerticalDataViewModel;

import app.delegates.ToggleListener;
import app.databinding.VerticalDataBindingBase;
import app.dialog.TagListener;

/**
 * Receives entered tag text and weather toggle changes for the fragment.
 */
public final class WeatherToggleCallback implements TagListener, ToggleListener {
    public final int switching_field;
    public final VerticalInputFragment owner;

    public WeatherToggleCallback(VerticalInputFragment owner, int switching_field) {
        this.switching_field = switching_field;
        this.owner = owner;
    }

    @Override
    public final void onTagEntered(String str) {
        VerticalInputFragment verticalInputFragment = this.owner;
        cc.k_2.f(verticalInputFragment, "this$0");
        VerticalDataViewModel viewModel = verticalInputFragment.getViewModel();
        // A null tag text fails this check before any event is sent.
        cc.k_2.c(str);
        viewModel.handleAction(new CreateTagEvent(str));
    }

    @Override
    public final void onToggled(Object obj) {
        // A true value hides weatherToggle (GONE). A false value shows it.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (this.switching_field) {
            case 0:
                VerticalInputFragment verticalInputFragment = this.owner;
                cc.k_2.f(verticalInputFragment, "this$0");
                VerticalDataBindingBase verticalDataBindingBase = verticalInputFragment.binding;
                if (verticalDataBindingBase != null) {
                    View view = verticalDataBindingBase.weatherToggle;
                    cc.k_2.e(view, "weatherToggle");
                    view.setVisibility(!booleanValue ? 0 : 8);
                    // Enabling sends the event straight away. Disabling shows a confirmation
                    // dialog whose positive button is handled by DialogClickHandler mode 3.
                    if (booleanValue) {
                        verticalInputFragment.getViewModel().handleAction(NoArgEvent.FIRST);
                        return;
                    }
                    p6.b_2 builder = new p6.b_2(verticalInputFragment.h0());
                    builder.C(2131951617, new DialogClickHandler(verticalInputFragment, 3));
                    builder.D(2131952544);
                    builder.z(2131952550);
                    builder.s();
                    return;
                }
                // binding must be set before a toggle arrives. Otherwise this throws.
                cc.k_2.m("binding");
                throw null;
            default:
                // This mode only updates visibility and sends no event.
                VerticalInputFragment verticalInputFragment2 = this.owner;
                cc.k_2.f(verticalInputFragment2, "this$0");
                VerticalDataBindingBase verticalDataBindingBase2 = verticalInputFragment2.binding;
                if (verticalDataBindingBase2 != null) {
                    View view2 = verticalDataBindingBase2.weatherToggle;
                    cc.k_2.e(view2, "weatherToggle");
                    view2.setVisibility(!booleanValue ? 0 : 8);
                    return;
                }
                cc.k_2.m("binding");
                throw null;
        }
    }
}
