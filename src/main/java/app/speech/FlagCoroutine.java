/*
 * A two-argument coroutine body that takes a Boolean and writes it into the view model's eventFlow
 * state. create copies the model into a fresh instance that holds the flag. invoke builds such an
 * instance and runs its body at once, and the body finishes without suspending.
 */
package app.speech;

import com.ralbelix.myheart.input.vertical.VerticalDataViewModel;
import continuations.CoroutineLambda;
import core.Unit;
import coroutines.Continuation;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import result.ResultKt;

public final class FlagCoroutine extends CoroutineLambda implements Function2 {
    /**
     * Set by create from the incoming Boolean before invokeSuspend reads it.
     */
    public boolean flag;
    public final VerticalDataViewModel model;

    public FlagCoroutine(VerticalDataViewModel model, Continuation continuation) {
        super(2, continuation);
        this.model = model;
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        FlagCoroutine flagCoroutine = new FlagCoroutine(this.model, continuation);
        flagCoroutine.flag = ((Boolean) value).booleanValue();
        return flagCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        boolean flagValue = ((Boolean) value).booleanValue();
        Unit unit = Unit.INSTANCE;
        ((FlagCoroutine) create((Continuation) completion, Boolean.valueOf(flagValue))).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here and never reaches the state update.
        ResultKt.throwOnFailure(result);
        this.model.eventFlow.updateState(null, Boolean.valueOf(this.flag));
        return Unit.INSTANCE;
    }
}
