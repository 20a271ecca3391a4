/*
 * A no-argument action that swaps the view model's pending state for ClearedState.INSTANCE and
 * returns Unit. Both branches of the switch run the same steps, so kind does not change the
 * outcome.
 */
package app.home;

import zd.StateStore;

import Ob.Unit;
import bc.Action;
import cc.Lambda;

public final class StateClearAction extends Lambda implements Action {
    public final int kind;
    public final MainViewModel viewModel;

    public StateClearAction(MainViewModel mainViewModel, int kind) {
        super(0);
        this.kind = kind;
        this.viewModel = mainViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MainViewModel mainViewModel = this.viewModel;
                StateStore pendingFlow = mainViewModel.pendingFlow;
                Object value;
                // Read, then compareAndSet, repeated until no other writer changed the value in
                // between; the loop ends only once the store holds the cleared state.
                do {
                    value = pendingFlow.getValue();
                    // The cast throws if the stored value is not a SectionItem.
                    SectionItem state = (SectionItem) value;
                } while (!pendingFlow.compareAndSet(value, ClearedState.INSTANCE));
                return Unit.INSTANCE;
            }
            default: {
                MainViewModel mainViewModel2 = this.viewModel;
                StateStore pendingFlow2 = mainViewModel2.pendingFlow;
                Object value2;
                do {
                    value2 = pendingFlow2.getValue();
                    SectionItem state2 = (SectionItem) value2;
                } while (!pendingFlow2.compareAndSet(value2, ClearedState.INSTANCE));
                return Unit.INSTANCE;
            }
        }
    }
}
