package app.remoteconfig;

import androidx.lifecycle.s_2;

import java.util.UUID;

import runtime.Intrinsics;

import tasks.OnCompleteListener;
import tasks.Task;

public final class ConfigRefreshListener implements OnCompleteListener {
    public static final ConfigRefreshListener INSTANCE = new ConfigRefreshListener();

    /**
     * Publishes a new session id once the config task finishes.
     */
    @Override
    public void onComplete(Task it) {
        s_2<Object> liveSessionId = RemoteConfigFetch.sessionId;

        Intrinsics.l(it, "it");

        // The task result is not inspected, so a fresh random id is published on every completion,
        // successful or not.
        RemoteConfigFetch.sessionId.k(UUID.randomUUID().toString());
    }
}
