// Stand-in for the Wear OS data layer (play-services-wearable is not served and no watch is paired here): the
// Wearable API's entry point. Both sides of the app's watch sync (the phone's wear.WearHelper and the watch's
// WearActivity) use it through a GoogleApiClient; their data items live in this process (StandInDataLayer).
package com.google.android.gms.wearable;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

/** The Wearable API to add to a GoogleApiClient, and its data and node APIs. */
public final class Wearable {
    public static final Api.ClientKey<StandInDataLayer.Client> CLIENT_KEY = new Api.ClientKey<>();

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("Wearable.API",
            new Api.AbstractClientBuilder<StandInDataLayer.Client, Api.ApiOptions.NoOptions>() {
                @Override
                public StandInDataLayer.Client buildClient(Context context, Looper looper, ClientSettings settings,
                        Api.ApiOptions.NoOptions options, ConnectionCallbacks callbacks, OnConnectionFailedListener failed) {
                    // The looper given is ignored; connection callbacks always run on the main
                    // looper.
                    return new StandInDataLayer.Client(callbacks);
                }
            }, CLIENT_KEY);

    public static final DataApi DataApi = new StandInDataLayer.Data();

    public static final NodeApi NodeApi = new StandInDataLayer.Nodes();

    private Wearable() {
    }
}
