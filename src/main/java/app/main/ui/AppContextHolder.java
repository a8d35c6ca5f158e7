/*
 * Keeps the application context weakly in a static field for code that has no context at hand.
 * getContext returns null until the reference is set, or once the referent has been collected.
 */
package app.main.ui;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The application context for code that has none at hand. DmoApplication.onCreate sets the
 * reference; before that getContext returns null.
 */
public final class AppContextHolder {
    public static WeakReference<Context> reference;

    private AppContextHolder() {
    }

    public static Context getContext() {
        WeakReference<Context> ref = reference;
        return ref != null ? ref.get() : null;
    }
}
