/*
 * Function1 that binds a File to a new FileBackedValue, built from the initial value, Json
 * instance and serializer captured at construction. BaseStore calls it the first time it gets a
 * file.
 */
package app.storage;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import app.delegates.FileBackedValue;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.KSerializer;

public final class FileStoreFactory extends Lambda implements Function1 {
    public final KSerializer<Object> codec;
    public final Json json;
    public final Object initialValue;

    public FileStoreFactory(Object initialValue, Json json, KSerializer<Object> codec) {
        super(1);
        this.initialValue = initialValue;
        this.json = json;
        this.codec = codec;
    }

    @Override  // functions.Function1
    public Object invoke(Object value) {
        // Generic entry point: it casts to File, so any other argument type throws
        // ClassCastException, and a null then fails the parameter check.
        return this.invoke(((File)value));
    }

    public final FileBackedValue invoke(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        return new FileBackedValue(this.initialValue, file, this.json, this.codec);
    }
}
