/*
 * Completion callback for the remote config task: whether the task succeeded or failed, since its
 * result is never read, it posts a new random UUID string to RemoteConfigFetch.sessionId.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigRefreshListener implements OnCompleteListener {
    public static final ConfigRefreshListener INSTANCE = new ConfigRefreshListener();

    /**
     * Publishes a new session id once the config task finishes.
     */
    @Override
    public void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(task, "it");

        RemoteConfigFetch.sessionId.postValue(UUID.randomUUID().toString());
    }
}
