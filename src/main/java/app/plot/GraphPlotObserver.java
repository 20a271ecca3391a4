/*
 * Callback for GraphFragmentViewModel's plot stream: mode 0 receives a new list, any other mode
 * receives an error.
 */
package app.plot;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

import com.ralbelix.myheart.graph.GraphFragmentViewModel;

import java.util.List;

public final class GraphPlotObserver extends Lambda implements Function1 {
    public final int mode;
    public final GraphFragmentViewModel model;

    public GraphPlotObserver(GraphFragmentViewModel model, int mode) {
        super(1);
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                List list = (List) obj;
                Timber.d("Got next plot item");
                // postValue may be called off the main thread; LiveData delivers there later,
                // keeping only the latest value if several arrive first.
                this.model.getCategoryState().postValue(list);
                return Unit.INSTANCE;
            default:
                // In error mode the argument must be a Throwable; an empty list is then posted so
                // observers still receive a value.
                Timber.e((Throwable) obj);
                this.model.getCategoryState().postValue(CollectionsKt.emptyList());
                return Unit.INSTANCE;
        }
    }
}
