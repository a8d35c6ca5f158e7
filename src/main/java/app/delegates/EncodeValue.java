/*
 * A one-argument function that turns a value into a JSON string with the Json instance and
 * serializer given at construction; WriteTextFile then writes that string as UTF-8.
 */
package app.delegates;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EncodeValue extends Lambda implements Function1 {

    public EncodeValue(Json json, KSerializer serializer) {
        super(1);
        this.json = json;
        this.serializer = serializer;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.json.encodeToString(this.serializer, obj);
    }

    public final Json json;
    public final KSerializer serializer;
}
