package app.remoteconfig;

import core.Unit;

import functions.Function1;

import json.JsonOptions;

import lambdas.Lambda;

import runtime.Intrinsics;

/**
 * Builder callback with the same effect as RemoteJsonSettings: it sets only lenient to true.
 */
public final class RemoteJsonSettingsLenient extends Lambda implements Function1 {
    public static final RemoteJsonSettingsLenient INSTANCE = new RemoteJsonSettingsLenient();

    @Override
    public final Object invoke(Object value) {
        JsonOptions builder = (JsonOptions) value;
        Intrinsics.l(builder, "$this$Json");
        builder.lenient = true;
        return Unit.INSTANCE;
    }

    public RemoteJsonSettingsLenient() {
        super(1);
    }
}
