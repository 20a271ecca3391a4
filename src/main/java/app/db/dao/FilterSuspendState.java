/*
 * Keeps the suspended state of FilterSuspendKt.filter. invokeSuspend stores the resume value in
 * result, marks label and re-enters filter with null owner and list, passing this object as the
 * continuation.
 */
package app.db.dao;

import java.util.Iterator;

import continuation.ContinuationImpl;
import coroutines.Continuation;

public final class FilterSuspendState extends ContinuationImpl {

    public Object result;
    public int label;

    public FilterRepository owner;
    public Iterator iterator;

    public FilterSuspendState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the state as being resumed before re-entering the suspend function
        label |= 0x80000000;
        return FilterSuspendKt.filter(null, null, this);
    }
}
