// STAND-IN for the Phrase SDK's Resources wrapper (see Phrase.java): answers from the wrapped
// resources, so every text is the app's own.
package com.phrase.android.sdk;

import android.content.res.Resources;

public class PhraseResources extends Resources {
    public final Resources base;

    public PhraseResources(Resources base) {
        // The wrapped resources' own class loader and implementation (hidden API, present on the
        // android-all class path), so class-named drawables load as they do for the wrapped ones.
        super(base.getClassLoader());
        setImpl(base.getImpl());
        this.base = base;
    }
}
