package app.storage;

import java.io.File;

import checks.Intrinsics;
import app.delegates.FileBackedValue;
import functions.Function1;
import internal.Lambda;
import json.JsonSerializer;
import serialization.Codec;

/**
 * One factory per store. Every call produces a separate FileBackedValue for the given file.
 */
public final class FileStoreFactory extends Lambda implements Function1 {
    public final Codec<Object> codec;
    public final JsonSerializer json;
    public final Object initialValue;

    public FileStoreFactory(Object initialValue, JsonSerializer json, Codec<Object> codec) {
        super(1);
        this.initialValue = initialValue;
        this.json = json;
        this.codec = codec;
    }

    @Override  // functions.Function1
    public Object invoke(Object value) {
        // Any non-File argument throws ClassCastException here.
        return this.invoke(((File)value));
    }

    public final FileBackedValue invoke(File file) {
        // A null file throws before anything is built.
        Intrinsics.checkNotNullParameter(file, "file");
        return new FileBackedValue(this.initialValue, file, this.json, this.codec);
    }
}
