/*
 * Suspends callers until the next display frame. A single Choreographer is captured when the class
 * loads. Each awaitFrame call posts its own frame callback to that Choreographer and ties the
 * callback to a cancellable task built around the caller's continuation. The context methods only
 * pass through to shared helpers.
 */
package app.util2;

import app.internal.utils.CoroutineUtils;
import app.internal.utils.ThemeColors;

import android.view.Choreographer;

public final class FrameClock implements FrameAwaiter {
    public static final Choreographer choreographer;
    public static final FrameClock INSTANCE;

    static {
        INSTANCE = new FrameClock();
        // Touches the dispatcher holder so that it is initialised first.
        Fd.d_2 dispatcher = wd.L.a;
        SuspendBlock clock = new SuspendBlock(2, null);
        // Obtained once during static initialisation by running the clock block. All awaitFrame
        // calls share it.
        choreographer = (Choreographer) wd.C_2.y(((xd.d_2) Cd.o_2.a).O, clock);
    }

    @Override
    public final Sb.g_2 G(Sb.h_2 key) {
        return ThemeColors.getElement(this, key);
    }

    @Override
    public final Sb.i N(Sb.i p0) {
        return ThemeColors.plus(this, p0);
    }

    @Override
    public final Object awaitFrame(bc.k_2 onFrame, Sb.d_2 continuation) {
        // Wraps the caller's continuation so the frame callback can complete it later.
        wd.h_2 cancellableTask = new wd.h_2(1, CoroutineUtils.releaseIntercepted(continuation));
        cancellableTask.s();
        // The callback holds both onFrame and the task, so it can deliver its result when the
        // frame arrives.
        C0.b0_2 frameCallback = new C0.b0_2(onFrame, cancellableTask);
        choreographer.postFrameCallback(frameCallback);
        // Hands the task a handler built from the same callback that was posted.
        cancellableTask.v(new Pb.a_2(2, frameCallback));
        Object result = cancellableTask.q();
        if (result == Tb.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return result;
    }

    @Override
    public final Sb.i j(Sb.h_2 key) {
        return ThemeColors.minusKey(this, key);
    }

    @Override
    public final Object s(Object p0, bc.n_2 operation) {
        return operation.j(p0, this);
    }
}
