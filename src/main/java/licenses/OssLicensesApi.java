/*
 * Defines the API descriptor for the OSS licenses service and a thin client wrapper that passes
 * everything to ServiceApi.
 */
package licenses;

import android.content.Context;

import api.ClientKey;
import api.DataFragment;
import api.ListViewModel;
import api.PageTask;
import api.ServiceApi;

import builders.ClientBuilder;

/**
 * A low-level entry point for {@code OssLicensesService}.
 */
public final class OssLicensesApi extends ServiceApi {

    public static final DataFragment API;

    static {
        ClientKey clientKey = new ClientKey();
        ClientBuilder clientBuilder = new ClientBuilder(2);
        // Built once in the static initializer, with ClientBuilder type 2 and a new ClientKey, and
        // shared by every use of API.
        API = new DataFragment("OssLicensesService.API", clientBuilder, clientKey);
    }

    public OssLicensesApi(
            Context context,
            DataFragment api,
            PageTask apiOptions,
            ListViewModel listenerRegistry) {
        super(context, api, apiOptions, listenerRegistry);
    }
}
