/*
 * Feeds task outcomes into a ResultListener. apply takes a Throwable and records it as an
 * exception, and accept records a plain result. then copies a finished PendingTask's outcome into
 * the same listener, and kind decides whether it uses the try-set calls or the plain set calls.
 */
package app.myheart.worker;

import functions.Consumer;
import functions.Function;

import tasks.Callback;
import tasks.PendingTask;
import tasks.ResultListener;

import units.VoidResult;

public final class ResultForwarder implements Callback, Function, Consumer {
    public final int kind;
    public final ResultListener completer;

    public ResultForwarder(ResultListener k_2, int i) {
        this.kind = i;
        this.completer = k_2;
    }

    @Override
    public Object apply(Object message) {
        Throwable q_ = (Throwable) message;
        ResultListener k_2 = this.completer;
        // Throwables that are not Exceptions, such as Errors, are wrapped in a RuntimeException
        // because setException only takes an Exception.
        if (q_ instanceof Exception) {
            k_2.setException((Exception) q_);
        } else {
            k_2.setException(new RuntimeException(q_));
        }
        return VoidResult.INSTANCE;
    }

    @Override
    public void accept(Object result) {
        this.completer.setResult(result);
    }

    @Override
    public Object then(PendingTask j_2) {
        switch (this.kind) {
            case 0: {
                ResultListener k_2 = this.completer;
                // A task that is neither successful nor carrying an exception leaves the listener
                // untouched.
                if (j_2.isSuccessful()) {
                    k_2.trySetResult(j_2.getResult());
                } else if (j_2.getException() != null) {
                    k_2.trySetException(j_2.getException());
                }
                return null;
            }
            case 1: {
                ResultListener k_2 = this.completer;
                if (j_2.isSuccessful()) {
                    k_2.trySetResult(j_2.getResult());
                } else if (j_2.getException() != null) {
                    k_2.trySetException(j_2.getException());
                }
                return null;
            }
            // Kinds other than 0 and 1, such as the 2 passed by TaskRunnable, use setResult and
            // setException instead of the try variants.
            default: {
                ResultListener k_2 = this.completer;
                if (j_2.isSuccessful()) {
                    k_2.setResult(j_2.getResult());
                } else if (j_2.getException() != null) {
                    k_2.setException(j_2.getException());
                }
                return null;
            }
        }
    }
}
