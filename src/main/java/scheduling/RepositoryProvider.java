/*
 * Provider whose get() builds one of three objects, chosen by the kind its constructor set, and
 * pulls its inputs from other providers on each call. kind 0 builds a J4.d_2, kind 1 builds a J4.l
 * that takes a J4.d_2 from a kind-0 provider as its transport, and kind 2 builds an
 * AdapterRepository. Nothing is cached, so each get() creates a new instance.
 */
package scheduling;

import cards.CardFactory;

import lazy.Lazy;

import adapters.AdapterSettings;
import adapters.AdapterRepository;

import sources.SourceFactory;

import device.DeviceInfo;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.Executor;

public final class RepositoryProvider implements Nb.a_2 {

    public final int kind;
    public final Nb.a_2 first, second, third;
    public final Object fourth;

    public RepositoryProvider(F4.b_2 module, Nb.a_2 storage, I4.d_2 config) {
        kind = 0;
        first = module;
        second = storage;
        third = config;
        fourth = M4.a_2.b;
    }

    public RepositoryProvider(Nb.a_2 executor, Nb.a_2 storage, RepositoryProvider transport, Nb.a_2 eventSchema) {
        kind = 1;
        first = executor;
        second = storage;
        // transport is typed as RepositoryProvider and its get() result is cast to J4.d_2, which
        // only kind 0 of the three kinds returns.
        third = transport;
        fourth = eventSchema;
    }

    public RepositoryProvider(CardFactory feature, Nb.a_2 delegate, Lazy application, Lazy settings) {
        kind = 2;
        // Here fourth holds the CardFactory itself rather than a provider, and the fields take
        // different roles than in the other constructors.
        fourth = feature;
        first = delegate;
        second = application;
        third = settings;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                Context context = (Context) first.get();
                K4.d_2 storage = (K4.d_2) second.get();
                J4.b_2 config = (J4.b_2) third.get();
                M4.b_2 appConfig = (M4.b_2) ((Nb.a_2) fourth).get();
                return new J4.d_2(context, storage, config);
            case 1:
                Executor executor = (Executor) first.get();
                K4.d_2 storage1 = (K4.d_2) second.get();
                J4.d_2 transport = (J4.d_2) third.get();
                L4.c_2 synchronizer = (L4.c_2) ((Nb.a_2) fourth).get();
                return new J4.l(executor, storage1, transport, synchronizer);
            default:
                Application app = (Application) second.get();
                AdapterSettings settings = (AdapterSettings) third.get();
                CardFactory feature = (CardFactory) fourth;
                SourceFactory source = (SourceFactory) feature.sourceFactory;
                DeviceInfo info = (DeviceInfo) feature.deviceInfo;
                // first is passed on as the provider itself, not resolved; the source and device
                // info come from the CardFactory fields.
                return new AdapterRepository(first, source, app, info, settings);
        }
    }
}
