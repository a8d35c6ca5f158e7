package app.remoteconfig;

import core.Unit;

import functions.Function1;

import json.JsonOptions;

import lambdas.Lambda;

import runtime.Intrinsics;

/**
 * Json builder callback that turns on lenient parsing. It returns Unit because Function1 must
 * yield a value.
 */
public final class RemoteJsonSettings extends Lambda implements Function1 {
    public static final RemoteJsonSettings INSTANCE = new RemoteJsonSettings();

    @Override
    public final Object invoke(Object value) {
        JsonOptions builder = (JsonOptions) value;
        Intrinsics.l(builder, "$this$Json");
        builder.lenient = true;
        return Unit.INSTANCE;
    }

    public RemoteJsonSettings() {
        super(1);
    }
}
