// STAND-IN for the Phrase SDK's Resources wrapper (see Phrase.java): answers from the wrapped
// resources, so every text is the app's own.
package com.phrase.android.sdk;

import android.content.res.Resources;

public class PhraseResources extends Resources {
    public final Resources base;

    // Shares the wrapped resources' class loader and implementation: the public constructor would
    // take the system class loader, which under Robolectric inflates no framework drawable class.
    public PhraseResources(Resources base) {
        super(base.getClassLoader());
        setImpl(base.getImpl());
        this.base = base;
    }
}
