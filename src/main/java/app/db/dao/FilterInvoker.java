/*
 * Wraps a MeasurementDao and a list as a one-argument function: invoke casts its argument to a
 * Continuation and forwards all three to FilterSuspendKt.filter, returning its result.
 */
package app.db.dao;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class FilterInvoker implements Function1 {

    public final MeasurementDao owner;
    public final List list;

    public FilterInvoker(MeasurementDao owner, List list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public final Object invoke(Object continuation) {
        return FilterSuspendKt.filter(owner, list, (Continuation) continuation);
    }

}
