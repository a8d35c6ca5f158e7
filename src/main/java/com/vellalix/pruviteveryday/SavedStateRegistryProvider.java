package com.vellalix.pruviteveryday;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies ViewModelLazy's third producer (the creation extras) from the activity, evaluated lazily with the other
 * producers.
 */
public final class SavedStateRegistryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public SavedStateRegistryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return activity.getDefaultViewModelCreationExtras();
    }
}
