package app.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

// cut: waits for callbacks.Continuation (missing; this case is play-services-base's own package-change receiver, served by the library); restore when it is joined
// import callbacks.Continuation;

import app.databinding.AbstractRecordBinding;

import pdfviewer.DateSetCallback;
import pdfviewer.IntPairCallback;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.internal.Intrinsics;

/** Broadcast receiver shared by several screens; {@code caseId} selects the handler. */
public final class ReceiverDispatcher extends BroadcastReceiver {
    /**
     * Chooses the handler: 0 connectivity, 1 date, 2 time, and any other value the package-change
     * case.
     */
    public final int caseId;
    /**
     * Holds the registration context or registry, cast by case, and cleared by unregister().
     */
    public Object context;
    public final Object owner;

    public ReceiverDispatcher(Object obj, int i, Object obj2) {
        this.caseId = i;
        this.owner = obj;
        this.context = obj2;
    }

    /**
     * Synchronized and null-safe, so a second call does nothing instead of unregistering twice.
     */
    public synchronized void unregister() {
        Context context = (Context) this.context;
        if (context != null) {
            context.unregisterReceiver(this);
        }
        this.context = null;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        switch (this.caseId) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "context");
                BackupSetupFragment backupSetupFragment = (BackupSetupFragment) this.owner;
                backupSetupFragment.getClass();
                // A missing ConnectivityManager is treated as being online.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                // Reacts once a network is available again.
                if (connectivityManager == null || connectivityManager.getActiveNetwork() != null) {
                    ((Context) this.context).unregisterReceiver(this);
                    AbstractRecordBinding abstractRecordBinding = backupSetupFragment.binding;
                    if (abstractRecordBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    abstractRecordBinding.setHeaderVisible(Boolean.FALSE);
                    backupSetupFragment.enableBackupIfPermitted();
                }
                break;
            case 1:
                Intrinsics.checkNotNullParameter(intent, "intent");
                // A broadcast without a year only unregisters; the callback is skipped and the
                // receiver is still used up.
                if (intent.hasExtra("year")) {
                    ((DateSetCallback) this.owner).onDateSet(intent.getIntExtra("year", 0), intent.getIntExtra("month", 0), intent.getIntExtra("day", 0));
                }
                ((LocalBroadcastManager) this.context).unregisterReceiver(this);
                break;
            case 2:
                Intrinsics.checkNotNullParameter(intent, "intent");
                if (intent.hasExtra("hour")) {
                    ((IntPairCallback) this.owner).onValueChanged(intent.getIntExtra("hour", 0), intent.getIntExtra("minute", 0));
                }
                ((LocalBroadcastManager) this.context).unregisterReceiver(this);
                break;
            default:
                Uri data = intent.getData();
                String schemeSpecificPart = data == null ? null : data.getSchemeSpecificPart();
                // Reacts only when the package named in the intent data matches this one; other
                // packages are ignored and the receiver stays registered.
                if ("com.google.android.gms".equals(schemeSpecificPart)) {
                    // cut: waits for callbacks.Continuation (missing; this case is play-services-base's own package-change receiver, served by the library); restore when it is joined
                    // ((Continuation) this.owner).resume();
                    unregister();
                }
                break;
        }
    }

    /**
     * Sets up the package-change case. No context is stored here, so unregister() does nothing
     * until one is assigned.
     */
    // cut: waits for callbacks.Continuation (missing; this case is play-services-base's own package-change receiver, served by the library); restore when it is joined
    // public ReceiverDispatcher(Continuation b) {
    //     this.caseId = 3;
    //     this.owner = b;
    // }
}
