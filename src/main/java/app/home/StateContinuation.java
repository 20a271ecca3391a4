/*
 * Resumption state for the suspending MainViewModel.checkNetworkAndProceed call. It keeps the
 * owning model, slots for saved values and the last result. On resume it stores the result, flags
 * the label and re-enters that method with a null action.
 */
package app.home;

import Sb.Continuation;
import Ub.ContinuationImpl;
import bc.Action;

public final class StateContinuation extends ContinuationImpl {
    public MainViewModel spilledModel;
    public Action spilledAction;
    public Object result;

    public int label;
    public final MainViewModel owner;

    public StateContinuation(MainViewModel mainViewModel, Continuation continuation) {
        super(continuation);
        this.owner = mainViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // High bit marks that the suspended call is being resumed.
        this.label |= Integer.MIN_VALUE;
        return MainViewModel.checkNetworkAndProceed(this.owner, null, this);
    }
}
