package app.plot;

import app.lang.Unit;

import app.collections.EmptyList;

import app.functions.Callback;

import app.logging.Logger;

import app.runtime.Lambda;

import com.ralbelix.myheart.graph.GraphFragmentViewModel;

import java.util.List;

/**
 * Mode 0 publishes a new plot list; any other mode logs the error and publishes an empty list.
 */
public final class GraphPlotObserver extends Lambda implements Callback {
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
                Logger.tree.log("Got next plot item");
                this.model.categoryState.i(list);
                return Unit.INSTANCE;
            default:
                Logger.tree.logError((Throwable) obj);
                // After an error, observers get an empty list rather than a stale one.
                this.model.categoryState.i(EmptyList.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
