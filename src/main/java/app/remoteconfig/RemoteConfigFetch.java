package app.remoteconfig;

import androidx.lifecycle.s_2;

import factory.Continuations;

import fetch.FetchContinuation;

import firebaseconfig.RemoteConfig;

import java.util.UUID;

import tabs.TabConfigurator;

public final class RemoteConfigFetch {
    /**
     * Starts with a random id, so observers hold a value before any fetch completes.
     */
    public static final s_2<Object> sessionId = new s_2<>(UUID.randomUUID().toString());

    /**
     * Fetches the remote config and renews {@link #sessionId} once the task chain completes.
     */
    public static final void fetchConfig(RemoteConfig config) {
        com.google.firebase.remoteconfig.internal.a_2 fetchHandler = config.fetchHandler;
        long minimumFetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds",
                com.google.firebase.remoteconfig.internal.a_2.i);
        // The listener is attached last, so it runs only when the final task in the chain
        // completes.
        fetchHandler.e.b()
                .h(fetchHandler.c, new FetchContinuation(fetchHandler, minimumFetchInterval))
                .p(Continuations.AFTER_FETCH)
                .o(config.executor, new TabConfigurator(config, 6))
                .addOnCompleteListener(ConfigRefreshListener.INSTANCE);
    }
}
