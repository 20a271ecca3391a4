/*
 * Base for sources that report only completion or an error to a ResultObserver. subscribe checks
 * the observer and delegates to subscribeActual. It reports any other failure and rethrows it
 * wrapped.
 */
package app.rx2;

import app.internal.utils.ConfigHolder;
import app.internal.utils.FutureUtil;
import functions.ErrorHandler;
import actions.CompleteAction;
import operators.PeekOperator;
import adapters.SourceAdapter;

/**
 * Base of sources that report to a {@link ResultObserver}.
 */
public abstract class AbstractObservable {

    public final PeekOperator subscribeConsumer(CompleteAction onCompleteListener) {
        // Only completion is caller-supplied; the error and remaining callbacks come from
        // ErrorHandler's defaults.
        final PeekOperator s = new PeekOperator(this, ErrorHandler.errorConsumer, onCompleteListener, ErrorHandler.emptyAction);
        return s;
    }

    public final void subscribe(ResultObserver observer) {
        ErrorHandler.requireNonNull(observer, "observer is null");
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            FutureUtil.rethrowIfFatal(e);
            ConfigHolder.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(e);
            throw npe;
        }
    }


    public abstract void subscribeActual(ResultObserver s);

    public final ListViewModel toFlowable() {
        return new SourceAdapter(1, this);
    }

}
