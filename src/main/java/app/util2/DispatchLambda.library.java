/*
 * Runs one of several one-argument callbacks, picked by the mode field. Each case casts the
 * argument and the two captured objects to the types that mode expects, then performs a single
 * action on them. Several modes undo or notify something when the callback fires, such as removing
 * a node from a locked list, cancelling a signal or calling removeCallbacks with a posted
 * runnable. Mode 11 returns a looked-up value or null; every other mode returns the same unit
 * object. Anything thrown inside a case, including a failed cast, leaves through rethrow.
 */
package app.util2;

// Left out of the build (excluded-sources.txt): the library modes R8 merged into DispatchLambda, verbatim from the
// first commit: kotlinx.coroutines (0 node removal, 6 cancellation, default HandlerContext), Compose runtime and UI
// (1 Recomposer run loop, 2 snapshot value listener, 8 modifier, 16/17 placement, 18 pointer interop), OkHttp (5) and
// kotlin-reflect (11). The app's modes stand in DispatchLambda.java.

public final class DispatchLambda extends cc.m implements bc.k_2 {
    @Override
    public final Object invoke(Object obj) {
        Ob.r_2 unit = Ob.r_2.a;
        try {
            switch (this.mode) {
                case 0:
                    Throwable removalCause = (Throwable) obj;
                    Ab.t holder = (Ab.t) this.captured1;
                    Object holderLock = holder.L;
                    wd.g_2 node = (wd.g_2) this.captured2;
                    // The removal runs while holding holder.L's monitor, so it cannot overlap any
                    // other block that synchronizes on the same object.
                    synchronized (holderLock) {
                        ((List) holder.M).remove(node);
                    }
                    break;
                case 1:
                    Throwable cause = (Throwable) obj;
                    RunLoop runLoop = (RunLoop) this.captured1;
                    Object stateLock = runLoop.stateLock;
                    Throwable closeCause = (Throwable) this.captured2;
                    // The close cause and the shut-down state are written together under
                    // runLoop.stateLock. The incoming cause goes to work.C_2.a with the captured
                    // close cause only when both are non-null and the incoming one is not a
                    // CancellationException. For example, a captured IOException with a
                    // CancellationException cause skips the call, and the IOException alone is
                    // stored.
                    synchronized (stateLock) {
                        if (closeCause != null) {
                            if (cause != null) {
                                if (cause instanceof CancellationException) {
                                    cause = null;
                                }
                                if (cause != null) {
                                    work.C_2.a(closeCause, cause);
                                }
                            }
                        } else {
                            closeCause = null;
                        }
                        runLoop.closeCause = closeCause;
                        zd.h0_2 stateFlow = runLoop.state;
                        RunLoopState shutDown = RunLoopState.ShutDown;
                        // getClass() throws NullPointerException here if state is null, before m
                        // is reached.
                        stateFlow.getClass();
                        stateFlow.m(null, shutDown);
                    }
                    break;
                case 2:
                    ((OnValueChangedListener) this.captured1).onValueChanged(obj);
                    x.A_2 collector = (x.A_2) this.captured2;
                    if (collector != null) {
                        collector.a(obj);
                    }
                    break;
                case 5:
                    cc.k_2.f((IOException) obj, "it");
                    Qd.g_2 connection = (Qd.g_2) this.captured1;
                    Ab.t pendingHolder = (Ab.t) this.captured2;
                    // pendingHolder.k() runs while holding the connection object's monitor.
                    synchronized (connection) {
                        pendingHolder.k();
                    }
                    break;
                case 6:
                    Throwable cancelCause = (Throwable) obj;
                    CancellationSignal cancellationSignal = (CancellationSignal) this.captured1;
                    // A null signal is skipped, but captured2's a(null) is called in either case.
                    if (cancellationSignal != null) {
                        cancellationSignal.cancel();
                    }
                    ((wd.f0_2) this.captured2).a(null);
                    break;
                case 8:
                    c0.l incoming = (c0.l) obj;
                    // The incoming value is the receiver of d and captured2 its argument; only the
                    // combined result reaches captured1.Y.
                    c0.l combined = incoming.d((c0.l) this.captured2);
                    ((B0.F_2) this.captured1).Y(combined);
                    break;
                case 11:
                    Rc.f_2 memberName = (Rc.f_2) obj;
                    cc.k_2.f(memberName, "name");
                    q3.g_2 members = (q3.g_2) this.captured1;
                    // The name is looked up in members.K_2. A miss returns null at once, and a hit
                    // builds the result from captured2 and the found member; this mode returns its
                    // own value rather than the shared unit.
                    Mc.t member = (Mc.t) ((LinkedHashMap) members.K_2).get(memberName);
                    return (vc.s_2) (member != null ? vc.s_2.k(
                            ((ed.i) ((gd.h_2) this.captured2).U.a).a,
                            (gd.h_2) this.captured2, memberName, (hd.i) members.M,
                            new gd.a_2(((ed.i) ((gd.h_2) this.captured2).U.a).a,
                                    new A.f_2((gd.h_2) this.captured2, 19, member)),
                            sc.O_2.a) : null);
                case 16:
                    z0.I_2 placementScope = (z0.I_2) obj;
                    // Modes 16 and 17 make the same static call and differ only in where the block
                    // comes from: field W of captured2 here, field m0 of captured2 in mode 17.
                    bc.k_2 layerBlock = ((j0.m) this.captured2).W;
                    z0.I_2.h(placementScope, (z0.J_2) this.captured1,
                            layerBlock);
                    break;
                case 17:
                    z0.I_2 secondPlacementScope = (z0.I_2) obj;
                    Pb.a_2 secondLayerBlock = ((app.graphics.K) this.captured2).m0;
                    z0.I_2.h(secondPlacementScope, (z0.J_2) this.captured1,
                            secondLayerBlock);
                    break;
                case 18:
                    MotionEvent motionEvent = (MotionEvent) obj;
                    int actionMasked = motionEvent.getActionMasked();
                    v0.o_2 touchFilter = (v0.o_2) this.captured2;
                    // Action code 0 is MotionEvent.ACTION_DOWN. Only for that action does the
                    // handler's boolean result matter: true stores 2 and false stores 3 in
                    // captured1.b. For every other action the handler runs and its result is
                    // ignored.
                    if (actionMasked == 0) {
                        bc.k_2 onTouchEvent = touchFilter.b;
                        if (onTouchEvent == null) {
                            cc.k_2.m("onTouchEvent");
                            throw null;
                        }
                        int dispatchState = ((Boolean) onTouchEvent.invoke(motionEvent)).booleanValue() ? 2
                                : 3;
                        ((Gb.b_2) this.captured1).b = dispatchState;
                        break;
                    } else {
                        bc.k_2 onTouchEventHandler = touchFilter.b;
                        if (onTouchEventHandler == null) {
                            cc.k_2.m("onTouchEvent");
                            throw null;
                        }
                        onTouchEventHandler.invoke(motionEvent);
                        break;
                    }
                // Every mode without its own case lands here, so an unlisted mode value still
                // casts captured1 and captured2 and calls removeCallbacks on handlerContext.L_2
                // with captured2.
                default:
                    Throwable disposeCause = (Throwable) obj;
                    xd.d_2 handlerContext = (xd.d_2) this.captured1;
                    handlerContext.L_2.removeCallbacks((Runnable) this.captured2);
                    break;
            }
            return unit;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
}
