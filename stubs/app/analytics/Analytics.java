/*
 * Stand-in for the analytics SDK behind the app's Analytics facade (the SDK is not served here).
 * It keeps what the app reports (screens, events, errors, the user id) in memory and in the log;
 * nothing leaves the machine.
 */
package app.analytics;

import android.os.Bundle;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Analytics {
    /** What was reported, oldest first, as "kind: name", e.g. "screen: Today Screen". */
    public static final List<String> recorded = new CopyOnWriteArrayList<>();
    private static volatile String userId;

    private Analytics() {
    }

    public static void logEvent(String name) {
        logEvent(name, null);
    }

    public static void logEvent(String name, Bundle params) {
        record("event", params == null ? name : name + " " + params);
    }

    public static void trackEvent(String name) {
        logEvent(name);
    }

    public static void recordEvent(String name) {
        logEvent(name);
    }

    public static void logScreen(String name) {
        record("screen", name);
    }

    public static void trackScreen(String name) {
        logScreen(name);
    }

    public static void logError(Throwable error) {
        record("error", String.valueOf(error));
    }

    public static void setUserId(String id) {
        userId = id;
        record("user", id);
    }

    public static String getUserId() {
        return userId;
    }

    private static void record(String kind, String text) {
        recorded.add(kind + ": " + text);
        Log.d("Analytics", kind + ": " + text);
    }
}
