/*
 * Stand-in (measurement SDK, not served here): kind 0 sets the user id (arg is the id), kind 1
 * hands a new event id to the holder (arg is the ResultHolder).
 */
package client;

public class TaskRunnable implements Runnable {
    private final AnalyticsClient client;
    private final Object arg;
    private final int kind;

    public TaskRunnable(AnalyticsClient client, Object arg, int kind) {
        this.client = client;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            client.userId = (String) arg;
        } else {
            ((ResultHolder) arg).send(ResultHolder.of(System.nanoTime() + ++client.idCounter));
        }
    }
}
