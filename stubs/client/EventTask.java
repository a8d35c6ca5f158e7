/* Stand-in (measurement SDK, not served here): keeps an event in the client's memory. */
package client;

import android.os.Bundle;

/**
 * Adds a copy of params, or an empty Bundle when params is null, to client.events, with category
 * and action set on it.
 */
public class EventTask implements Runnable {
    private final AnalyticsClient client;
    private final String category;
    private final String action;
    private final Bundle params;

    public EventTask(AnalyticsClient client, String category, String action, Bundle params) {
        this.client = client;
        this.category = category;
        this.action = action;
        this.params = params;
    }

    @Override
    public void run() {
        Bundle event = params == null ? new Bundle() : new Bundle(params);
        event.putString("category", category);
        event.putString("action", action);
        client.events.add(event);
    }
}
