/*
 * A one-argument function that parses a JSON string into a value with the Json instance and
 * serializer given at construction; FileBackedValue wraps it in ReadTextFile to decode file text.
 */
package app.delegates;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DecodeValue extends Lambda implements Function1 {

    public DecodeValue(Json json, KSerializer serializer) {
        super(1);
        this.json = json;
        this.serializer = serializer;
    }

    @Override
    public final Object invoke(Object obj) {
        String string = (String) obj;
        // A null argument fails here, before any decoding.
        Intrinsics.checkNotNullParameter(string, "string");
        return this.json.decodeFromString(this.serializer, string);
    }

    public final Json json;
    public final KSerializer serializer;
}
