/*
 * Stand-in for the measurement SDK's client behind app.analytics.AnalyticsBridge (the SDK is not
 * served here). It runs each task at once and keeps everything in memory; nothing leaves the
 * machine.
 */
package client;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalyticsClient {
    public long idCounter;
    public String userId;
    public String sessionDuration;
    public Bundle defaultParameters;
    public String screenName;
    public String screenClass;
    public final String appInstanceId = java.util.UUID.randomUUID().toString();
    public final List<Bundle> events = new ArrayList<>();
    public final Map<String, Object> userProperties = new HashMap<>();

    public void execute(Runnable task) {
        task.run();
    }

    public Map getUserProperties(String origin, String userAgent, boolean value) {
        return new HashMap<>(userProperties);
    }

    public int getMaxUserProperties(String origin) {
        return 25;
    }

    public List getConditionalUserProperties(String name, String userAgent) {
        return new ArrayList<>();
    }
}
