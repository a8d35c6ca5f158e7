package app.delegates;

import j2.Intrinsics;
import la.KSerializer;
import pa.Json;
import s9.Function1;
import t9.Lambda;

/**
 * Parses JSON text with serializer. If decodeFromString throws, FileBackedValue.read returns null
 * instead.
 */
public final class DecodeValue extends Lambda implements Function1 {

    public DecodeValue(Json json, KSerializer serializer) {
        super(1);
        this.json = json;
        this.serializer = serializer;
    }

    @Override
    public final Object invoke(Object obj) {
        String string = (String) obj;
        Intrinsics.l(string, "string");
        return this.json.decodeFromString(this.serializer, string);
    }

    public final Json json;
    public final KSerializer serializer;
}
