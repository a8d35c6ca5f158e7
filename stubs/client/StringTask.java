/* Stand-in (measurement SDK, not served here): kind 1 sets the minimum session duration. */
package client;

public class StringTask implements Runnable {
    private final AnalyticsClient client;
    private final String value;
    private final int kind;

    public StringTask(AnalyticsClient client, String value, int kind) {
        this.client = client;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            client.sessionDuration = value;
        }
    }
}
