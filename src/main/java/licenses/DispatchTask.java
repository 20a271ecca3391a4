/*
 * Runs one of 30 deferred jobs on whatever object it was built with, chosen by operationType and
 * usually posted to an executor or handler. Each case casts nextHandler to the type it expects, so
 * the number and the object must be paired correctly when the task is created. A wrong pairing
 * fails with a ClassCastException only when run() executes. The jobs cover scrolling a licenses
 * screen, reporting ad-load failures, showing an in-app message window, force-releasing a wake
 * lock, channel, subchannel and transport upkeep, and handing a pending value to its consumer.
 * Cases 25 to 27 leave with return rather than break, which has the same effect because nothing
 * follows the switch.
 */
package licenses;

import common.ValueHolder;

import ads.AdLoadTask;
import ads.AdRequestTask;
import ads.NativeAdTask;
import ads.RemoteAdListener;

import rpc.ConfigKey;
import rpc.ConnectivityState;
import rpc.Status;

import platform.DeferredAction;

import channel.CallStarter;
import channel.ClientCallTask;
import channel.ConfigUpdateTask;
import channel.ContextTask;
import channel.DelayedTransport;
import channel.GrowingLimit;
import channel.IdleExitTask;
import channel.InternalSubchannel;
import channel.ManagedChannel;
import channel.ManagedTransport;
import channel.NameResolver;
import channel.PendingCall;
import channel.ReconnectTask;
import channel.ResolverConfig;
import channel.ResolverStartTask;
import channel.RetryTask;
import channel.Stream;
import channel.SubchannelShutdownTask;
import channel.SubchannelTask;

import transport.AsyncSink;
import transport.ClientTransport;
import transport.FailableTask;
import transport.TransportExceptionHandler;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.RemoteException;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.N_2;

import app.premium.SwitchingAnimatorListener;
import banner.BannerBinding;

import com.bumptech.glide.k_2;
import com.google.android.gms.internal.ads.od_2;
import com.google.android.gms.internal.ads.sc_2;
import com.google.android.gms.internal.ads.x9_2;
import com.google.android.gms.oss.licenses.OssLicensesActivity;

import display.MessageDisplay;
import display.ShowMessageTask;

import inapp.DismissTouchListener;
import inapp.LayoutConfig;
import inapp.Logging;
import inapp.WindowDragListener;
import inapp.WindowPresenter;

import app.rx.function.ClickHandler;

import app.overlay.DelegateHolder;
import overlay.OverlayController;

import app.dispatch.AppContainer;

import shared.ValueRef;

import stream.Buffer;
import stream.Sink;

import tasks.CompletionCallback;
import tasks.CompletionCallbackHolder;

import app.core2.Dependencies;
import trace.Tracing;

import tracking.InUseTracker;

import views.MessageBinding;

import wakelock.TimedWakeLock;

import java.io.IOException;
import java.net.Socket;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;

/**
 * Runnable that performs one of several deferred operations on
 * {@code nextHandler}; {@code operationType} selects which one.
 */
public final class DispatchTask implements Runnable {

    public final int operationType;
    public final Object nextHandler;

    /**
     * Any operationType outside 0 to 28 reaches the default branch, which casts nextHandler to
     * k_2.
     */
    public DispatchTask(int operationType, Object nextHandler) {
        this.operationType = operationType;
        this.nextHandler = nextHandler;
    }

    // Takes the pending value under the lock, resets it, then delivers it.
    private void dispatchPendingValue() {
        // The value is read and replaced inside the lock, so two runs cannot both take the same
        // value. Delivery happens after the lock is released, so the consumer runs without holding
        // it.
        Object pending;
        synchronized (((N_2) nextHandler).a) {
            pending = ((N_2) nextHandler).f;
            ((N_2) nextHandler).f = N_2.k;
        }

        ((N_2) nextHandler).k(pending);
    }

    @Override
    public void run() {
        switch (operationType) {
            case 0: {
                ClickHandler listener =
                        (ClickHandler)nextHandler;
                Layout layout = ((OssLicensesActivity) listener.activity).m0.getLayout();
                int linePos = layout.getLineForOffset(((OssLicensesActivity) listener.activity).n0);
                int lineTop = ((OssLicensesActivity) listener.activity).m0.getLayout().getLineTop(linePos);
                ((OssLicensesActivity) listener.activity).l0.scrollTo(0, lineTop);
                break;
            }

            case 1: {
                // Cases 1 and 2 report failure code 1 to the remote listener when one is set. A
                // RemoteException is caught and not rethrown, so the runnable completes either
                // way.
                RemoteAdListener callback = ((AdLoadTask) nextHandler).request.listener;
                if (callback != null) {
                    try {
                        callback.onFailure(1);
                    } catch (RemoteException e) {
                        od_2.h(5);
                    }
                }
                break;
            }

            case 2: {
                RemoteAdListener callback = ((AdRequestTask) nextHandler).listener;
                if (callback != null) {
                    try {
                        callback.onFailure(1);
                    } catch (RemoteException e) {
                        od_2.h(5);
                    }
                }
                break;
            }

            case 3: {
                // Answers the native-ad listener with an empty list, and catches RemoteException
                // in the same way as cases 1 and 2.
                x9_2 callback = ((NativeAdTask) nextHandler).listener;
                if (callback != null) {
                    try {
                        callback.Y1(Collections.emptyList());
                    } catch (RemoteException e) {
                        od_2.h(5);
                    }
                }
                break;
            }

            case 4: {
                // Calls F(1) only when the object is non-null, and passes a RemoteException with
                // its message to od_2.g instead of propagating it.
                sc_2 sc2 = (sc_2)nextHandler;
                if (sc2 != null) {
                    try {
                        sc2.F(1);
                    } catch (RemoteException e) {
                        od_2.g("#007 Could not call remote method.", e);
                    }
                }
                break;
            }

            case 5: {
                ShowMessageTask showTask = (ShowMessageTask)nextHandler;
                // Only one message is shown at a time. If the previously recorded binding's root
                // view is still shown on screen, the new one is refused.
                WindowPresenter displayCallbacks = showTask.display.windowPresenter;
                MessageBinding imageCaptureView = displayCallbacks.current;
                boolean isFIAMDisplayed = imageCaptureView == null ? false : imageCaptureView.rootView().isShown();
                MessageBinding inAppMessageBase = showTask.binding;
                if (isFIAMDisplayed) {
                    Logging.info("Fiam already active. Cannot show new Fiam.");
                } else if (!showTask.activity.isFinishing() && !showTask.activity.isDestroyed()) {
                    LayoutConfig fiamCreator = inAppMessageBase.config();
                    // Width, height and window flags come from the message's LayoutConfig. The
                    // type and pixel-format arguments are fixed.
                    WindowManager.LayoutParams fiamParams = new WindowManager.LayoutParams(
                            fiamCreator.width.intValue(),
                            fiamCreator.height.intValue(),
                            1003,
                            fiamCreator.windowFlags.intValue(),
                            -3);
                    Rect rect = WindowPresenter.insetBounds(showTask.activity);

                    // A message anchored at the top starts at the top inset of the activity
                    if ((fiamCreator.gravity.intValue() & 48) == 48) {
                        fiamParams.y = rect.top;
                    }

                    // The area behind the message is dimmed to 0.3, and window animations are off
                    // because the view is animated separately below.
                    fiamParams.dimAmount = 0.3F;
                    fiamParams.gravity = fiamCreator.gravity;
                    fiamParams.windowAnimations = 0;
                    WindowManager windowManager = (WindowManager)showTask.activity.getSystemService("window");
                    windowManager.addView(inAppMessageBase.rootView(), fiamParams);
                    WindowPresenter.insetBounds(showTask.activity);
                    Logging.debug();
                    Logging.debug();
                    // Only banners get touch-to-dismiss. A width of -1 uses a plain
                    // DismissTouchListener. Any other width uses WindowDragListener, which also
                    // receives the params and window manager so it can move the window itself.
                    if (inAppMessageBase instanceof BannerBinding) {
                        DelegateHolder callback =
                                new DelegateHolder(1, inAppMessageBase);
                        DismissTouchListener dragAnimator = fiamCreator.width.intValue() == -1
                                ? new DismissTouchListener(inAppMessageBase.dismissView(), callback)
                                : new WindowDragListener(inAppMessageBase.dismissView(), callback, fiamParams, windowManager, inAppMessageBase);
                        inAppMessageBase.dismissView().setOnTouchListener(dragAnimator);
                    }

                    // Recording the binding here is what makes the next show request refuse while
                    // this message's root view is shown.
                    displayCallbacks.current = inAppMessageBase;
                } else {
                    Logging.info("Activity is finishing or does not have valid window token. Cannot show FIAM.");
                }

                if (inAppMessageBase.config().animate) {
                    MessageDisplay bannerCallback = showTask.display;
                    View contentView = inAppMessageBase.rootView();
                    // The view is made transparent and measured, then moved up by its own height
                    // over 1 ms. For example, a measured height of 160 gives translationY -160.
                    // SwitchingAnimatorListener receives the end of this move and carries on from
                    // there.
                    contentView.setAlpha(0.0F);
                    contentView.measure(-2, -2);
                    // Start the view above its place, one measured height up
                    Point point = new Point(0, contentView.getMeasuredHeight() * -1);
                    contentView.animate().translationX(point.x).translationY(point.y).setDuration(1L)
                            .setListener(new SwitchingAnimatorListener(contentView, 2, bannerCallback.owner));
                }

                break;
            }

            case 6:
                ((OverlayController)nextHandler).refresh();
                break;

            case 7: {
                Thread.currentThread();
                InUseTracker task = (InUseTracker)nextHandler;
                task.refresh();
                break;
            }
            case 8:
                ((DeferredAction)nextHandler).perform();
                break;

            case 9: {
                // Runs on timeout. Under the wake lock's own lock, a lock that is still held is
                // logged and released once. If it is still held after that, count is set to 1 and
                // forceRelease is called.
                TimedWakeLock obj = (TimedWakeLock) nextHandler;
                synchronized (obj.lock) {
                    if (obj.isHeld()) {
                        Log.e("WakeLock", obj.tag + " ** IS FORCE-RELEASED ON TIMEOUT **");
                        obj.release();
                        if (obj.isHeld()) {
                            obj.count = 1;
                            obj.forceRelease();
                        }
                    }
                }
                break;
            }

            case 10: {
                // Runs the action inside Tracing.start. Anything thrown by the action or by the
                // tracing setup ends in the outer catch and goes to fail, so this case never lets
                // an exception leave run().
                ContextTask task = (ContextTask)nextHandler;

                try {
                    Tracing.start();

                    try {
                        Dependencies dependencies = Tracing.dependencies;
                        task.action.invoke();
                    } catch (Throwable e) {
                        try {
                            Dependencies dependencies = Tracing.dependencies;
                        } catch (Throwable suppressed) {
                            e.addSuppressed(suppressed);
                        }

                        throw e;
                    }
                } catch (Throwable e) {
                    ((FailableTask) task).fail(e);
                }
                break;
            }

            case 11:
                ((CallStarter)nextHandler).call.start();
                break;

            case 12: {
                ClientCallTask call = (ClientCallTask) nextHandler;
                Stream transport = (Stream) call.stream;
                transport.flush();
                break;

            }
            case 13: {
                // Both transport references are cleared before shutdown, so the subchannel no
                // longer holds the old transport once it is closed with the CLOSED status.
                InternalSubchannel internalSubchannel = (InternalSubchannel)((SubchannelTask)nextHandler).subchannel;
                ManagedTransport transport = internalSubchannel.activeTransport;
                internalSubchannel.pendingTransport = null;
                internalSubchannel.activeTransport = null;
                transport.shutdown(Status.CLOSED.withDescription("InternalSubchannel closed transport due to address change"));
                break;
            }
            case 14: {
                ValueRef ref = (ValueRef) nextHandler;
                ManagedChannel nameResolver = (ManagedChannel) ref.value;
                nameResolver.exitIdleMode();
                break;
            }

            case 15: {
                // Works only when a balancer helper exists. It shuts down the resolver,
                // reprocesses the delayed transport with null, logs, and moves the channel to
                // IDLE. It then leaves idle at once if either the call marker or the delayed
                // transport is still in the in-use set.
                ManagedChannel managedChannelImpl = (ManagedChannel) nextHandler;
                if (managedChannelImpl.balancerHelper != null) {
                    managedChannelImpl.shutdownResolver(true);
                    DelayedTransport delayedTransport = managedChannelImpl.delayedTransport;
                    delayedTransport.reprocess(null);
                    managedChannelImpl.channelLogger.log(2, "Entering IDLE state");
                    ConnectivityState state = ConnectivityState.IDLE;
                    managedChannelImpl.stateManager.moveTo(state);
                    Object[] subchannels = new Object[]{
                            managedChannelImpl.callsInUseMarker, delayedTransport
                    };

                    // Leave idle mode again if anything is still in use
                    for(int resource = 0; resource < 2; ++resource) {
                        Object object = subchannels[resource];
                        if (((Set)managedChannelImpl.inUseTracker.inUse).contains(object)) {
                            managedChannelImpl.exitIdleMode();
                            break;
                        }
                    }
                }
                break;
            }

            case 16: {
                // Draining the synchronization context first lets queued work finish before the
                // resolver is refreshed. The refresh happens only if the resolver was started.
                ResolverStartTask startTask = (ResolverStartTask)nextHandler;
                ManagedChannel managedChannelImpl = startTask.channel;
                managedChannelImpl.syncContext.drain();
                if (managedChannelImpl.resolverStarted) {
                    managedChannelImpl.resolver.refresh();
                }

                break;
            }

            case 17:
                ((IdleExitTask)nextHandler).channel.exitIdleMode();
                break;

            case 18: {
                // Removes this call from the channel's pending set. When the set becomes empty,
                // the calls marker is marked not in use and the set is set to null. If the channel
                // is shutting down, the shutdown status is then recorded once. For example, with a
                // shutdown channel, no recorded status and zero open streams, the delayed
                // transport is shut down with SHUTDOWN_STATUS.
                PendingCall refreshable = (PendingCall)nextHandler;
                Collection refreshedSubchannels = refreshable.owner.channel.pendingCalls;
                if (refreshedSubchannels != null) {
                    refreshedSubchannels.remove(nextHandler);
                    if (((PendingCall)nextHandler).owner.channel.pendingCalls.isEmpty()) {
                        ManagedChannel managedChannelImpl = ((PendingCall)nextHandler).owner.channel;
                        managedChannelImpl.inUseTracker.update(managedChannelImpl.callsInUseMarker, false);
                        managedChannelImpl = ((PendingCall)nextHandler).owner.channel;
                        managedChannelImpl.pendingCalls = null;
                        if (managedChannelImpl.shutdown.get()) {
                            AppContainer appContainer = ((PendingCall)nextHandler).owner.channel.retryRegistry;
                            Status error = ManagedChannel.SHUTDOWN_STATUS;

                            boolean safeToTerminate;
                            synchronized(appContainer.lock) {
                                // A shutdown status is already recorded.
                                if ((Status) appContainer.shutdownStatus != null) {
                                    // This leaves run() entirely, not just the lock block, so a
                                    // second caller never shuts down the delayed transport again.
                                    return;
                                }

                                appContainer.shutdownStatus = error;
                                safeToTerminate = ((HashSet)appContainer.streams).isEmpty();
                            }

                            if (safeToTerminate) {
                                ((ManagedChannel)appContainer.channel).delayedTransport.shutdown(error);
                            }
                        }
                    }
                }
                break;

            }
            case 19: {
                // Creates a SubchannelTask with code 18 and the shutdown-now status, and runs it
                // on the subchannel's own executor rather than inline.
                InternalSubchannel internalSubchannel = ((SubchannelShutdownTask)nextHandler).subchannel;
                Status error = ManagedChannel.SHUTDOWN_NOW_STATUS;
                SubchannelTask terminateNonShutdownTransports = new SubchannelTask(internalSubchannel, 18, error);
                internalSubchannel.executor.execute(terminateNonShutdownTransports);
                break;
            }
            case 20:

                ((ReconnectTask)nextHandler).target.reconnect();
                break;
            case 21: {
                // A stopped resolver schedules no further refreshes.
                NameResolver gRpcNameResolver = (NameResolver)nextHandler;
                if (!gRpcNameResolver.stopped) {
                    gRpcNameResolver.refresher.schedule();
                }

                break;
            }
            case 22: {
                // Applies the config carried by the update task to the owner's resolver.
                ConfigUpdateTask updateTask = (ConfigUpdateTask)nextHandler;
                NameResolver gRpcNameResolver = (NameResolver)updateTask.owner.resolver;
                ResolverConfig newConfig = updateTask.config;
                ConfigKey configKey = NameResolver.CONFIG_KEY;
                gRpcNameResolver.applyConfig(newConfig);
                break;
            }

            case 23:
                ((RetryTask)nextHandler).retry();
                break;

            case 24:
                // The callback is read and invoked while holding the holder's lock. This means it
                // cannot run at the same time as other code that holds that lock, such as code
                // that swaps or clears it.
                synchronized (((CompletionCallbackHolder)nextHandler).lock) {
                    CompletionCallback listener = (CompletionCallback)((CompletionCallbackHolder)nextHandler).callback;
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
                break;

            case 25: {
                // Flush, sink close and socket close each sit in their own try block. A failure in
                // one is reported to the transport and does not skip the later steps. An empty
                // buffer (size 0) is not written.
                AsyncSink handler = (AsyncSink) nextHandler;
                // Flush what is left in the buffer, then close the sink and the socket
                try {
                    Sink sink = handler.sink;
                    if (sink != null) {
                        Buffer buffer = handler.buffer;
                        long len = buffer.size;
                        if (len > 0L) {
                            sink.write(buffer, len);
                        }
                    }
                } catch (IOException e) {
                    ((ClientTransport)handler.exceptionHandler).onException(e);
                }
                TransportExceptionHandler listener = handler.exceptionHandler;

                try {
                    Sink close = handler.sink;
                    if (close != null) {
                        close.close();
                    }
                } catch (IOException e) {
                    ((ClientTransport)listener).onException(e);
                }

                try {
                    Socket socket = handler.socket;
                    if (socket != null) {
                        socket.close();
                    }
                } catch (IOException e) {
                    ((ClientTransport)listener).onException(e);
                }

                return;
            }
            case 26: {
                // Doubles the limit. If doubling overflows to a negative number, Math.max keeps
                // the old value. The compareAndSet succeeds only if the limit still equals the
                // value captured in the holder. For example, 1024 becomes 2048 and is logged, but
                // if another thread already changed the limit, nothing changes and nothing is
                // logged.
                ValueHolder obj = (ValueHolder)nextHandler;
                long currentValue = obj.value;
                long newValue = Math.max(currentValue * 2L, currentValue);
                GrowingLimit holder = (GrowingLimit)obj.owner;
                if (holder.value.compareAndSet(currentValue, newValue)) {
                    GrowingLimit.LOGGER.log(Level.WARNING, "Increased {0} to {1}", new Object[]{holder.name, newValue});
                }
                return;
            }

            case 27: {
                // The start task is queued first. Under the transport lock, the concurrent-stream
                // cap is then raised to Integer.MAX_VALUE, so every waiting stream can be started.
                ClientTransport transportSet = (ClientTransport)nextHandler;
                transportSet.executor.execute(transportSet.startTask);
                synchronized(((ClientTransport)nextHandler).lock) {
                    ClientTransport clientTransport = (ClientTransport)nextHandler;
                    clientTransport.maxConcurrentStreams = Integer.MAX_VALUE;
                    clientTransport.startPendingStreams();
                }

                return;
            }
            case 28:
                dispatchPendingValue();
                break;
            default:
                // Every operationType not matched above ends here and is handed to request.L.j.
                k_2 request = (k_2)nextHandler;
                request.L.j(request);
        }

    }
}
