package app.delegates;

import la.KSerializer;
import pa.Json;
import s9.Function1;
import t9.Lambda;

public final class EncodeValue extends Lambda implements Function1 {

    public EncodeValue(Json json, KSerializer serializer) {
        super(1);
        this.json = json;
        this.serializer = serializer;
    }

    @Override
    public final Object invoke(Object obj) {
        // The result must be a String, because WriteTextFile calls getBytes on it.
        return this.json.b(this.serializer, obj);
    }

    public final Json json;
    public final KSerializer serializer;
}
