/*
 * Json builder callback that only turns on lenient parsing, so kotlinx.serialization Json accepts
 * input strict mode rejects, such as unquoted strings; it returns Unit.
 */
package app.remoteconfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.json.JsonBuilder;

public final class RemoteJsonSettings extends Lambda implements Function1 {
    public static final RemoteJsonSettings INSTANCE = new RemoteJsonSettings();

    @Override
    public final Object invoke(Object value) {
        JsonBuilder builder = (JsonBuilder) value;
        Intrinsics.checkNotNullParameter(builder, "$this$Json");
        builder.setLenient(true);
        return Unit.INSTANCE;
    }

    public RemoteJsonSettings() {
        super(1);
    }
}
