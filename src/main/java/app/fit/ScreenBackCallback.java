package app.fit;

import com.ralbelix.myheart.fit.GoogleHealthViewModel;

/**
 * Callbacks for the health screen: kind 0 goes back, any other kind starts the view model action
 * in its scope.
 */
public final class ScreenBackCallback extends cc.m
        implements bc.a_2 {
    public final int kind;
    public final GoogleHealthFragment screen;

    public ScreenBackCallback(GoogleHealthFragment screen, int kind) {
        super(0);
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final Object c() {
        switch (kind) {
            default:
            case 1:
                GoogleHealthViewModel viewModel = (GoogleHealthViewModel) screen.viewModelLazy.getValue();
                // Launched in the view model's scope so the work outlives this composition.
                wd.C_2.u(androidx.lifecycle.i0_2.i(viewModel), null, 0, new GoogleHealthViewModelAction(viewModel, null), 3);
                return Ob.r_2.a;
            case 0:
                // Goes back through the hosting activity.
                screen.f0().onBackPressed();
                return Ob.r_2.a;
        }
    }
}
