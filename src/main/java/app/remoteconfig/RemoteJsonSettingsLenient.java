/*
 * Behaves the same as RemoteJsonSettings: as a one-argument Json builder lambda it only sets
 * lenient mode on the given JsonBuilder, leaving other options at their defaults, and returns
 * Unit.
 */
package app.remoteconfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.json.JsonBuilder;

public final class RemoteJsonSettingsLenient extends Lambda implements Function1 {
    public static final RemoteJsonSettingsLenient INSTANCE = new RemoteJsonSettingsLenient();

    @Override
    public final Object invoke(Object value) {
        JsonBuilder builder = (JsonBuilder) value;
        Intrinsics.checkNotNullParameter(builder, "$this$Json");
        builder.setLenient(true);
        return Unit.INSTANCE;
    }

    public RemoteJsonSettingsLenient() {
        super(1);
    }
}
