/*
 * Posts a new CacheResetAction to the default EventBus each time it runs; INSTANCE is a shared
 * ready-made instance.
 */
package app.user;

import events.CacheResetAction;
import org.greenrobot.eventbus.EventBus;

public final class CacheResetTask implements Runnable {
    public static final CacheResetTask INSTANCE = new CacheResetTask();

    CacheResetTask() {
    }

    @Override
    public final void run() {
        EventBus.getDefault().post(new CacheResetAction());
    }
}
