/*
 * Runs a three-argument coroutine lambda whose work is chosen by kind. Kind 0 takes a flag and a
 * list and returns either a new list of every element or an empty list. Any other kind pairs the
 * flag with the value. Each invoke builds a fresh instance holding the arguments and runs
 * invokeSuspend on it at once. invokeSuspend never suspends, so the result comes back directly.
 */
package app.input;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class FilterContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean include;
    public Object value;
    public final int kind;

    public FilterContinuation(int arity, Continuation completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object flag, Object value, Object continuation) {
        int kind = this.kind;
        // The first argument must be a Boolean; anything else throws on the cast, and null throws
        // on unboxing.
        boolean include = (Boolean) flag;
        switch (kind) {
            case 0: {
                List list = (List) value;
                Continuation completion = (Continuation) continuation;
                // The arguments go into a new instance tied to the given continuation, so this
                // instance's own fields are left untouched.
                FilterContinuation continuationImp = new FilterContinuation(3, completion, 0);
                continuationImp.include = include;
                continuationImp.value = list;
                return continuationImp.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                Continuation completion = (Continuation) continuation;
                FilterContinuation continuationImp = new FilterContinuation(3, completion, 1);
                continuationImp.include = include;
                continuationImp.value = value;
                return continuationImp.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (kind) {
            case 0: {
                // throwOnFailure rethrows if a failed Result is passed in; invoke always passes
                // Unit, which goes through.
                ResultKt.throwOnFailure(result);
                boolean include = this.include;
                List list = (List) this.value;
                Intrinsics.checkNotNull(list);
                ArrayList destination = new ArrayList<>();
                // include is the same for every element, so the result is all or nothing. For
                // example, [a, b] gives a new list [a, b] when include is true and [] when it is
                // false.
                for (Object element : list) {
                    if (include) {
                        destination.add(element);
                    }
                }
                return destination;
            }
            default: {
                ResultKt.throwOnFailure(result);
                boolean include = this.include;
                Boolean value4 = include;
                return new Pair(value4, this.value);
            }
        }
    }
}
