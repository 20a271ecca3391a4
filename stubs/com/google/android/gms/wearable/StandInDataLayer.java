// Stand-in for the Wear OS data layer (play-services-wearable is not served, no watch is paired): the data items
// and listeners of the in-process data layer behind Wearable.DataApi/NodeApi, and the GoogleApiClient's client for
// Wearable.API (it connects at once, without Play services). The phone and the watch side share one node here.
package com.google.android.gms.wearable;

import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Keeps every item as bytes in a static map keyed by its wear uri, so items last only as long as
 * the process and are never synced to another device. Every DataApi and NodeApi call here first
 * checks client.isConnected(). Each call returns a result that is already complete, and result
 * callbacks and listener events are posted to the main looper.
 */
public final class StandInDataLayer {
    /** The one node of this data layer. */
    public static final String NODE_ID = "standin-node";

    static final Map<Uri, byte[]> items = new ConcurrentHashMap<>();
    static final List<DataApi.DataListener> listeners = new CopyOnWriteArrayList<>();
    static final Handler main = new Handler(Looper.getMainLooper());

    private StandInDataLayer() {
    }

    static boolean connected(GoogleApiClient client) {
        return client.isConnected();
    }

    static Status status(GoogleApiClient client) {
        return connected(client) ? Status.RESULT_SUCCESS : new Status(CommonStatusCodes.API_NOT_CONNECTED);
    }

    static final class Item implements DataItem {
        final Uri uri;
        final byte[] data;

        Item(Uri uri, byte[] data) {
            this.uri = uri;
            this.data = data;
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public byte[] getData() {
            return data;
        }
    }

    static final class ItemResult implements DataApi.DataItemResult {
        final Status status;
        final DataItem item;

        ItemResult(Status status, DataItem item) {
            this.status = status;
            this.item = item;
        }

        @Override
        public DataItem getDataItem() {
            return item;
        }

        @Override
        public Status getStatus() {
            return status;
        }
    }

    static final class Data implements DataApi {
        @Override
        public PendingResult<Status> addListener(GoogleApiClient client, DataListener listener) {
            if (connected(client)) {
                listeners.add(listener);
            }
            return new Done<>(status(client));
        }

        @Override
        public PendingResult<Status> removeListener(GoogleApiClient client, DataListener listener) {
            listeners.remove(listener);
            return new Done<>(status(client));
        }

        @Override
        public PendingResult<DataItemResult> getDataItem(GoogleApiClient client, Uri uri) {
            byte[] data = connected(client) ? items.get(uri) : null;
            return new Done<>(new ItemResult(status(client), data == null ? null : new Item(uri, data)));
        }

        @Override
        public PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request) {
            if (!connected(client)) {
                return new Done<>(new ItemResult(status(client), null));
            }
            // Stored under this node, as the data layer names an item by the node that put it.
            Uri uri = request.getUri().buildUpon().authority(NODE_ID).build();
            // The request's urgent flag is never read, since the item is stored and announced at
            // once.
            items.put(uri, request.getData());
            Item item = new Item(uri, request.getData());
            DataEvent changed = new DataEvent() {
                @Override
                public int getType() {
                    return TYPE_CHANGED;
                }

                @Override
                public DataItem getDataItem() {
                    return item;
                }
            };
            for (DataListener listener : listeners) {
                main.post(() -> listener.onDataChanged(new DataEventBuffer(Collections.singletonList(changed))));
            }
            return new Done<>(new ItemResult(Status.RESULT_SUCCESS, item));
        }
    }

    static final class Nodes implements NodeApi {
        @Override
        public PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client) {
            Status status = status(client);
            // Lists this process's own node as connected, whereas the library's getConnectedNodes
            // leaves out the local node. A client that is not connected gets an empty list.
            List<Node> nodes = !connected(client) ? Collections.emptyList() : Collections.singletonList(new Node() {
                @Override
                public String getId() {
                    return NODE_ID;
                }

                @Override
                public String getDisplayName() {
                    return "Phone";
                }
            });
            return new Done<>(new GetConnectedNodesResult() {
                @Override
                public List<Node> getNodes() {
                    return nodes;
                }

                @Override
                public Status getStatus() {
                    return status;
                }
            });
        }
    }

    /** A result known at once; callbacks get it on the main looper, as the client's looper delivers results. */
    static final class Done<R extends Result> extends PendingResult<R> {
        final R result;
        boolean canceled;

        Done(R result) {
            this.result = result;
        }

        @Override
        public R await() {
            return result;
        }

        /**
         * The timeout is ignored, since the result is already there.
         */
        @Override
        public R await(long time, TimeUnit unit) {
            return result;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public void setResultCallback(ResultCallback<? super R> callback) {
            main.post(() -> {
                if (!canceled) {
                    callback.onResult(result);
                }
            });
        }

        /**
         * The timeout is ignored here too.
         */
        @Override
        public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
            setResultCallback(callback);
        }
    }

    /** Wearable.API's client: connects at once and needs neither Play services nor sign-in. */
    public static final class Client implements Api.Client {
        final ConnectionCallbacks callbacks;
        boolean connected;

        Client(ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            connected = true;
            // Reported on the client's handler thread (the main looper), as a bound service reports.
            main.post(() -> callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS));
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public void disconnect(String reason) {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        /**
         * Always false, since connect marks the client connected at once.
         */
        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public android.content.Intent getSignInIntent() {
            return null;
        }

        @Override
        public IBinder getServiceBrokerBinder() {
            return null;
        }

        @Override
        public String getEndpointPackageName() {
            return "com.google.android.wearable.app";
        }

        @Override
        public String getLastDisconnectMessage() {
            return null;
        }

        @Override
        public Set<Scope> getScopesForConnectionlessNonSignIn() {
            return Collections.emptySet();
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) {
            // The service is at hand: the client is connected (told on the handler thread).
            main.post(() -> callbacks.onConnected(null));
        }

        /**
         * Sign-out completes at once, because there is no account to sign out of.
         */
        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
            callbacks.onSignOutComplete();
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            return false;
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }
    }
}
