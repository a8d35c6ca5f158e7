// STAND-IN for the Phrase SDK's per-activity delegate cache (see Phrase.java).
package com.phrase.android.sdk;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class DelegateCache {
    public static final DelegateCache INSTANCE = new DelegateCache();
    public static final WeakHashMap<Activity, WeakReference<androidx.appcompat.app.PhraseAppCompatDelegate>> delegates = new WeakHashMap<>();

    private DelegateCache() {
    }
}
