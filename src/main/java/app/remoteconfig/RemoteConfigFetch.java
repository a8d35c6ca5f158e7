package app.remoteconfig;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.UUID;

public final class RemoteConfigFetch {
    /**
     * Starts with a random id, so observers hold a value before any fetch completes.
     */
    public static final MutableLiveData<Object> sessionId = new MutableLiveData<>(UUID.randomUUID().toString());

    /**
     * Fetches the remote config (at the configured minimum interval), activates it, and renews
     * {@link #sessionId} once that completes.
     */
    public static final void fetchConfig(FirebaseRemoteConfig config) {
        // The listener is attached last, so it runs only when the final task in the chain
        // completes.
        config.fetchAndActivate()
                .addOnCompleteListener(ConfigRefreshListener.INSTANCE);
    }
}
