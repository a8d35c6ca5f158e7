/* Stand-in (measurement SDK, not served here): hands the current screen class to the holder. */
package client;

public class IdTask implements Runnable {
    private final AnalyticsClient client;
    private final ResultHolder holder;

    public IdTask(AnalyticsClient client, ResultHolder holder) {
        this.client = client;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.send(ResultHolder.of(client.screenClass));
    }
}
