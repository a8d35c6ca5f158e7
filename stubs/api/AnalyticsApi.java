/*
 * Stand-in for the measurement SDK's proxy interface that app.analytics.AnalyticsBridge
 * implements (the SDK is not served here). Only the members the bridge overrides.
 */
package api;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsApi {
    long generateId();

    void setUserId(String id);

    Map getUserProperties(String origin, String userAgent, boolean value);

    void setMinimumSessionDuration(String value);

    int getMaxUserProperties(String origin);

    String getAppInstanceId();

    void setDefaultEventParameters(Bundle params);

    String getCurrentScreenName();

    String getCurrentScreenClass();

    void logEvent(String category, String action, Bundle params);

    String getGmpAppId();

    void setUserProperty(String lang, String userAgent, Bundle params);

    List getConditionalUserProperties(String name, String userAgent);
}
