package app.db.dao;

import java.util.List;

import coroutines.Continuation;
import functional.Callback;

public final class FilterInvoker implements Callback {

    public final FilterRepository owner;
    public final List list;

    public FilterInvoker(FilterRepository owner, List list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public final Object invoke(Object continuation) {
        // Forwards the stored owner and list, so a call starts a fresh run of filter with this
        // continuation.
        return FilterSuspendKt.filter(owner, list, (Continuation) continuation);
    }

}
