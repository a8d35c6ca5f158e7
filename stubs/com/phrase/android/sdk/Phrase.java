// STAND-IN for the Phrase over-the-air translation SDK (not served here). It keeps the calls the
// app makes (setup, app version, translation update, resources and delegate wrappers) and passes
// the app's own string resources through unchanged: no download, nothing leaves the machine.
package com.phrase.android.sdk;

import android.content.Context;
import android.util.Log;

public final class Phrase {
    /** The configuration, null until setup. */
    public static PhraseConfig config;

    private Phrase() {
    }

    public static void setup(Context context) {
        config = new PhraseConfig();
    }

    /** Logs like the SDK when it is used before setup. */
    public static void logNotInitialized(String message) {
        Log.e("Phrase", message);
    }

    public static final class PhraseConfig {
        public String appVersion;

        /** Would fetch new translations for appVersion; the stand-in has none to fetch. */
        public void updateTranslations(Runnable callback) {
            if (callback != null) {
                callback.run();
            }
        }
    }
}
