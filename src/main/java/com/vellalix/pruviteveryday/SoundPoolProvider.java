package com.vellalix.pruviteveryday;

import android.content.ComponentCallbacks;

import androidx.fragment.app.p0_2;

import effects.SoundEffects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.registry.ScopeRegistry;

/**
 * Resolves SoundEffects from the root scope of the Koin instance that p0_2.g returns for the given
 * component. MainActivity passes itself and reads this lazily.
 */
public final class SoundPoolProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    @Override
    public final Object invoke() {
        return ((ScopeRegistry) p0_2.g(callbacks).a).getRootScope().get(Reflection.getOrCreateKotlinClass(SoundEffects.class), null, null);
    }

    public SoundPoolProvider(ComponentCallbacks callbacks) {
        super(0);
        this.callbacks = callbacks;
    }
}
