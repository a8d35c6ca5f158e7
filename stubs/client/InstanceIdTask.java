/* Stand-in (measurement SDK, not served here): hands the app instance id to the holder. */
package client;

public class InstanceIdTask implements Runnable {
    private final AnalyticsClient client;
    private final ResultHolder holder;

    public InstanceIdTask(AnalyticsClient client, ResultHolder holder) {
        this.client = client;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.send(ResultHolder.of(client.appInstanceId));
    }
}
