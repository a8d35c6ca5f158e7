/*
 * Stand-in (measurement SDK, not served here): the result a client task hands back to a waiting
 * caller.
 */
package client;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ResultHolder {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile Bundle result;

    public void send(Bundle bundle) {
        result = bundle;
        done.countDown();
    }

    /** Waits up to timeoutMillis; null when no result came. */
    public Bundle getBundle(long timeoutMillis) {
        try {
            done.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return null;
        }
        return result;
    }

    public String getString(long timeoutMillis) {
        return (String) getValue(getBundle(timeoutMillis), String.class);
    }

    public static Object getValue(Bundle bundle, Class type) {
        Object value = bundle == null ? null : bundle.get("r");
        return type.isInstance(value) ? value : null;
    }

    static Bundle of(Object value) {
        Bundle bundle = new Bundle();
        if (value instanceof Long) {
            bundle.putLong("r", (Long) value);
        } else {
            bundle.putString("r", (String) value);
        }
        return bundle;
    }
}
