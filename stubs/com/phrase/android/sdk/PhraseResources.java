// STAND-IN for the Phrase SDK's Resources wrapper (see Phrase.java): answers from the wrapped
// resources, so every text is the app's own.
package com.phrase.android.sdk;

import android.content.res.Resources;

public class PhraseResources extends Resources {
    public final Resources base;

    @SuppressWarnings("deprecation")
    public PhraseResources(Resources base) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        this.base = base;
    }
}
