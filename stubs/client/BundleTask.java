/*
 * Stand-in (measurement SDK, not served here): kind 0 hands the app id to the holder, kind 1 the
 * current screen name, kind 2 sets the default event parameters (arg is the Bundle).
 */
package client;

import android.os.Bundle;

public class BundleTask implements Runnable {
    private final AnalyticsClient client;
    private final Object arg;
    private final int kind;

    public BundleTask(AnalyticsClient client, Object arg, int kind) {
        this.client = client;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            client.defaultParameters = (Bundle) arg;
        } else {
            ((ResultHolder) arg).send(ResultHolder.of(kind == 0 ? "local" : client.screenName));
        }
    }
}
