/*
 * Runs one of three jobs on a queued task, picked by taskType, with payload as its input. Type 0
 * looks up the overlay's background bitmap by key, blurs it if asked, and posts the resulting
 * drawable to the main-thread handler. Type 1 asks whether the ad ID is faked for debug logging
 * and stores the answer in shared static fields under a lock. Any other type builds an
 * AppContainer from a request and writes it into the service cache while holding the request's
 * lock.
 */
package app.overlay;

import adid.AdIdClient;

import container.OverlayOptions;
import container.ServiceContainer;

import app.dispatch.AppContainer;

import analytics.measurement.DispatchTask;

import playservices.ServicesNotAvailableException;
import playservices.ServicesRecoverableException;

import tracking.MainThread;

import work.QueuedTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.google.android.gms.internal.ads.ed_2;
import com.google.android.gms.internal.ads.nd_2;
import com.google.android.gms.internal.ads.od_2;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

public final class BackgroundTask extends QueuedTask {
    public final Object payload;
    public final int taskType;

    public BackgroundTask(int taskType, Object payload) {
        super(8);
        this.taskType = taskType;
        this.payload = payload;
    }

    /**
     * This constructor fixes taskType to 1, so runTask takes the debug-logging branch and treats
     * the context as its payload.
     */
    public BackgroundTask(Context context) {
        super(8);
        this.taskType = 1;
        this.payload = context;
    }

    @Override
    public final void runTask() {
        switch (taskType) {
            case 0:
                DelegateHolder delegateHolder = ServiceContainer.INSTANCE.router;
                PageTask pageTask = (PageTask) this.payload;
                Integer bitmapKey = pageTask.overlayInfo.options.backgroundKey;
                // The router's payload must be a ConcurrentHashMap of bitmaps. If the key has no
                // bitmap, the task ends without posting anything.
                Bitmap bitmap = (Bitmap) ((ConcurrentHashMap) delegateHolder.payload).get(bitmapKey);

                if (bitmap != null) {
                    OverlayOptions options = pageTask.overlayInfo.options;
                    boolean blurEnabled = options.blurBackground;
                    Context context = pageTask.activity;
                    BitmapDrawable drawable;
                    if (blurEnabled) {
                        float radius = options.blurRadius;
                        // The bitmap is blurred only when the radius lies in (0, 25], the range
                        // ScriptIntrinsicBlur accepts. For example, 0 or 30 skip the blur and use
                        // the original bitmap.
                        if (!(radius <= 0.0f) && !(radius > 25.0f)) {
                            try {
                                // The blur reads from scaled and writes to blurred, which is
                                // created from scaled and becomes the drawable.
                                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                                Bitmap blurred = Bitmap.createBitmap(scaled);
                                RenderScript renderScript = RenderScript.create(context);
                                ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                                Allocation input = Allocation.createFromBitmap(renderScript, scaled);
                                Allocation output = Allocation.createFromBitmap(renderScript, blurred);
                                blur.setRadius(radius);
                                blur.setInput(input);
                                blur.forEach(output);
                                // Copies the blurred pixels out of the output allocation into the
                                // blurred bitmap. Without this the drawable would show unblurred
                                // pixels.
                                output.copyTo(blurred);
                                drawable = new BitmapDrawable(context.getResources(), blurred);
                            } catch (RuntimeException e) {
                                drawable = new BitmapDrawable(context.getResources(), bitmap);
                            }
                        } else {
                            drawable = new BitmapDrawable(context.getResources(), bitmap);
                        }
                    } else {
                        drawable = new BitmapDrawable(context.getResources(), bitmap);
                    }
                    // The drawable is built here on the task but handed to the main-thread handler
                    // inside a DispatchTask that carries this task.
                    MainThread.handler.post(new DispatchTask(this, 9, drawable));
                    return;
                }
                return;

            case 1:
                boolean fakeForDebug;
                try {
                    // If any of the four listed exceptions is thrown, it is logged and the value
                    // is taken as false, so the flags below are still written.
                    fakeForDebug = AdIdClient.isAdIdFakeForDebugLogging((Context) this.payload);
                } catch (IOException | IllegalStateException | ServicesNotAvailableException | ServicesRecoverableException e) {
                    od_2.d("Fail to get isAdIdFakeForDebugLogging", e);
                    fakeForDebug = false;
                }
                // Both static fields are set together under the lock nd_2.b, so anything reading
                // under the same lock sees them as a pair.
                synchronized (nd_2.b) {
                    nd_2.c = true;
                    nd_2.d = fakeForDebug;
                }
                od_2.f("Update ad debug logging enablement as " + fakeForDebug);
                return;
            default:
                // Every taskType other than 0 and 1 comes here. The payload must then be an ed_2,
                // or the cast throws.
                ed_2 request = (ed_2) this.payload;
                AppContainer appContainer = new AppContainer(request.e, request.f.q);
                synchronized (((ed_2) this.payload).a) {
                    try {
                        ServiceContainer.INSTANCE.cache.f(((ed_2) this.payload).h, appContainer);
                    } catch (IllegalArgumentException e) {
                        od_2.h(5);
                    }
                }
        }
    }
}
