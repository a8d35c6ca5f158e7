/*
 * Implements AnalyticsApi on top of one AnalyticsClient. Three methods hand their arguments
 * straight to the client and return its answer. The rest wrap their arguments in a task object and
 * pass it to client.execute. Methods that return a value first create a ResultHolder and give it
 * to the task, then read the value back from the holder, passing it a limit of 500, or 50 for the
 * app instance id.
 */
package app.analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import api.AnalyticsApi;

import client.AnalyticsClient;
import client.BundleTask;
import client.ConditionalEventTask;
import client.EventTask;
import client.IdTask;
import client.InstanceIdTask;
import client.ResultHolder;
import client.StringTask;
import client.TaskRunnable;

public final class AnalyticsBridge implements AnalyticsApi {
    public final AnalyticsClient client;

    public AnalyticsBridge(AnalyticsClient client) {
        super();
        this.client = client;
    }

    @Override
    public final long generateId() {
        AnalyticsClient analyticsClient = this.client;
        Objects.requireNonNull(analyticsClient);
        ResultHolder holder = new ResultHolder();
        // The same holder goes into the task and is read on the next line; that is how the task's
        // result reaches this method.
        analyticsClient.execute(new TaskRunnable(analyticsClient, holder, 1));
        Long id = (Long) ResultHolder.getValue(holder.getBundle(500L), Long.class);
        // When the holder yields no Long, a Random seeded with nanoTime XOR currentTimeMillis
        // gives a fallback. The client's idCounter is incremented first and then added to it: with
        // idCounter at 4, the counter becomes 5 and 5 is added to the random long, with long
        // arithmetic wrapping on overflow.
        return id == null ? new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong() + ++analyticsClient.idCounter
                : id.longValue();
    }

    @Override
    public final void setUserId(String id) {
        AnalyticsClient analyticsClient = this.client;
        Objects.requireNonNull(analyticsClient);
        // TaskRunnable is built here with the id and 0, while generateId builds it with a holder
        // and 1.
        analyticsClient.execute(new TaskRunnable(analyticsClient, id, 0));
    }

    @Override
    public final Map getUserProperties(String origin, String userAgent, boolean value) {
        return this.client.getUserProperties(origin, userAgent, value);
    }

    @Override
    public final void setMinimumSessionDuration(String value) {
        AnalyticsClient analyticsClient = this.client;
        Objects.requireNonNull(analyticsClient);
        analyticsClient.execute(new StringTask(analyticsClient, value, 1));
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        return this.client.getMaxUserProperties(origin);
    }

    @Override
    public final String getAppInstanceId() {
        AnalyticsClient analyticsClient = this.client;
        Objects.requireNonNull(analyticsClient);
        ResultHolder holder = new ResultHolder();
        analyticsClient.execute(new InstanceIdTask(analyticsClient, holder));
        // This getter passes 50 rather than the 500 used by the other getters.
        return holder.getString(50L);
    }

    @Override
    public final void setDefaultEventParameters(Bundle params) {
        AnalyticsClient analyticsClient = this.client;
        Objects.requireNonNull(analyticsClient);
        analyticsClient.execute(new BundleTask(analyticsClient, params, 2));
    }

    @Override
    public final String getCurrentScreenName() {
        AnalyticsClient analyticsClient = this.client;
        Objects.requireNonNull(analyticsClient);
        ResultHolder holder = new ResultHolder();
        // BundleTask is also used by getGmpAppId with 0 and by setDefaultEventParameters with 2,
        // so the trailing 1 is all that sets this call apart.
        analyticsClient.execute(new BundleTask(analyticsClient, holder, 1));
        return holder.getString(500L);
    }

    @Override
    public final String getCurrentScreenClass() {
        AnalyticsClient analyticsClient = this.client;
        Objects.requireNonNull(analyticsClient);
        ResultHolder holder = new ResultHolder();
        analyticsClient.execute(new IdTask(analyticsClient, holder));
        return holder.getString(500L);
    }

    @Override
    public final void logEvent(String category, String action, Bundle params) {
        AnalyticsClient analyticsClient = this.client;
        Objects.requireNonNull(analyticsClient);
        analyticsClient.execute(new EventTask(analyticsClient, category, action, params));
    }

    @Override
    public final String getGmpAppId() {
        AnalyticsClient analyticsClient = this.client;
        Objects.requireNonNull(analyticsClient);
        ResultHolder holder = new ResultHolder();
        analyticsClient.execute(new BundleTask(analyticsClient, holder, 0));
        return holder.getString(500L);
    }

    @Override
    public final void setUserProperty(String lang, String userAgent, Bundle params) {
        AnalyticsClient analyticsClient = this.client;
        Objects.requireNonNull(analyticsClient);
        // This goes through ConditionalEventTask with true as the last argument, while logEvent
        // uses EventTask.
        analyticsClient.execute(new ConditionalEventTask(analyticsClient, lang, userAgent, params, true));
    }

    @Override
    public final List getConditionalUserProperties(String name, String userAgent) {
        return this.client.getConditionalUserProperties(name, userAgent);
    }
}
