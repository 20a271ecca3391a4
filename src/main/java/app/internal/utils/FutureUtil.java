/*
 * Future and error helpers: await bridges a ListenableFuture into a coroutine continuation,
 * rethrowIfFatal lets serious JVM errors escape, and lenientFormat builds messages without failing
 * on bad arguments. await returns at once when the future is already done and otherwise parks on a
 * cancellable task that a listener on the future completes. Every throwable escaping await passes
 * through rethrowUnchecked, so checked exceptions leave without a throws clause.
 */
package app.internal.utils;

import com.google.android.gms.internal.ads.CompletionRunnable;
import tasks.CancellableTask;
import intrinsics.CoroutineSingletons;
import app.coroutines.ContinuationImpl2;
import app.async.Callback;
import futures.DirectExecutor;
import futures.ListenableFuture;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;
import listener.MigrationUtils;
import runtime.Intrinsics;
import strings.StringConcat;

public abstract class FutureUtil {
    public static final Object await(ListenableFuture future, ContinuationImpl2 continuationImpl) {
        try {
            try {
                // getDone may rethrow an ExecutionException without declaring it
                if (false) {
                    throw (ExecutionException) null;
                }
                if (future.isDone()) {
                    return Futures.getDone(future);
                }
            } catch (ExecutionException e) {
                // A failed future surfaces as ExecutionException, and its cause is thrown instead
                // so callers see the original exception.
                Throwable cause = e.getCause();
                Intrinsics.checkNotNull(cause);
                throw cause;
            }
            // The task wraps the intercepted continuation and is initialized before the listener
            // and the cancel handler are attached.
            CancellableTask cancellableTask = new CancellableTask(1, ContinuationUtils.intercepted(continuationImpl));
            cancellableTask.initialize();
            // The listener runs on DirectExecutor.INSTANCE and is given both the future and the
            // task.
            future.addListener(new CompletionRunnable(future, 4, cancellableTask), DirectExecutor.INSTANCE);
            // Cancelling the task reaches a callback that holds the future.
            cancellableTask.setCancelHandler(new Callback(7, future));
            Object result = cancellableTask.getResult();
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            return result;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static final boolean equalInts(int x, int y) {
        return x == y;
    }

    /**
     * Returns normally for any other throwable, so callers can call this first and then handle the
     * rest themselves.
     */
    public static void rethrowIfFatal(Throwable th) {
        if (th instanceof VirtualMachineError) {
            throw ((VirtualMachineError) th);
        }
        if (th instanceof ThreadDeath) {
            throw ((ThreadDeath) th);
        }
        if (th instanceof LinkageError) {
            throw ((LinkageError) th);
        }
    }

    public static String lenientFormat(String str, Object... objArr) {
        // Each argument is replaced in the caller's own array by its string form. A toString that
        // throws is logged and replaced by a placeholder naming the class, identity hash and
        // exception class.
        for (int i = 0; i < objArr.length; i++) {
            Object obj = objArr[i];
            String valueOf;
            if (obj == null) {
                valueOf = "null";
            } else {
                try {
                    valueOf = objArr[i].toString();
                } catch (Exception exception) {
                    String str2 = StringConcat.concat(objArr[i].getClass().getName(), "@", Integer.toHexString(System.identityHashCode(objArr[i])));
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    StringBuilder builder2 = new StringBuilder("Exception during lenientFormat for ");
                    builder2.append(str2);
                    logger.logp(level, "com.google.common.base.Strings", "lenientToString", builder2.toString(), exception);
                    valueOf = MigrationUtils.concatAll("<", str2, " threw ", exception.getClass().getName(), ">");
                }
            }
            objArr[i] = valueOf;
        }

        // Capacity allows 16 characters per argument. Each %s is filled in order: ("a %s b %s", 1)
        // gives "a 1 b %s", and ("x=%s", 1, 2) gives "x=1 [2]", with surplus arguments in
        // brackets.
        StringBuilder builder = new StringBuilder((str.length()) + (objArr.length * 16));
        int i2 = 0;
        int i3 = 0;
        int length;
        while (true) {
            length = objArr.length;
            if (i2 >= length) {
                break;
            }
            int indexOf = str.indexOf("%s", i3);
            if (indexOf == -1) {
                break;
            }
            builder.append(str, i3, indexOf);
            builder.append(objArr[i2]);
            i3 = indexOf + 2;
            i2++;
        }
        builder.append(str, i3, str.length());
        if (i2 < length) {
            builder.append(" [");
            builder.append(objArr[i2]);
            for (int i4 = i2 + 1; i4 < objArr.length; i4++) {
                builder.append(", ");
                builder.append(objArr[i4]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * The generic cast is erased, so the throwable is thrown as is, checked or not. The return
     * type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
