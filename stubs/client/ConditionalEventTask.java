/* Stand-in (measurement SDK, not served here): sets a user property in the client's memory. */
package client;

import android.os.Bundle;

public class ConditionalEventTask implements Runnable {
    private final AnalyticsClient client;
    private final String name;
    private final String origin;
    private final Bundle params;
    private final boolean value;

    public ConditionalEventTask(AnalyticsClient client, String name, String origin, Bundle params, boolean value) {
        this.client = client;
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.value = value;
    }

    @Override
    public void run() {
        client.userProperties.put(name, params);
    }
}
