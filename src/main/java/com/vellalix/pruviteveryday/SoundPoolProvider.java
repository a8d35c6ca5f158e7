package com.vellalix.pruviteveryday;

import android.content.ComponentCallbacks;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import effects.SoundEffects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;


/**
 * Resolves SoundEffects from the root scope of the Koin instance that Koin's getKoin returns for the given
 * component. MainActivity passes itself and reads this lazily.
 */
public final class SoundPoolProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(callbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SoundEffects.class), null, null);
    }

    public SoundPoolProvider(ComponentCallbacks callbacks) {
        super(0);
        this.callbacks = callbacks;
    }
}
