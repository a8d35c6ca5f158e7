package app.storage;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.Objects;

import checks.Intrinsics;
import app.delegates.FileBackedValue;
import app.delegates.FileBackedValueReset;
import app.delegates.LiveDataDelegate;
import internal.Reflection;
import internal.UserIdProperty;
import internal.ValueProperty;
import json.JsonSerializer;
import properties.LiveDataSetter;
import app.reflect.PropertyReference;
import serialization.Codec;

public final class PersistentStore<T> {
    public final LiveDataDelegate storage;
    /**
     * Index 0 is the value property and index 1 is liveData. getLiveData reads index 1, so the
     * order must be kept.
     */
    public static final PropertyReference<Object>[] delegates;
    public static final Marker marker;

    static {
        PropertyReference[] arr = new PropertyReference[2];
        ValueProperty valueProperty = new ValueProperty(PersistentStore.class, "value", "getValue()Ljava/lang/Object;");
        Objects.requireNonNull(Reflection.factory);
        arr[0] = ((PropertyReference)valueProperty);
        arr[1] = ((PropertyReference)new UserIdProperty(PersistentStore.class, "liveData", "getLiveData()Landroidx/lifecycle/MutableLiveData;"));
        delegates = arr;
        marker = new Marker();
    }

    public PersistentStore(T initialValue, File rootDir, String fileName, JsonSerializer serializer, Codec<T> codec) {
        super();
        Intrinsics.checkNotNullParameter(serializer, "json");
        PersistentStore.marker.getClass();
        // Files live under rootDir/application. For example, fileName "profile" maps to
        // rootDir/application/profile.json.
        File dir = new File(rootDir, "application");
        dir.mkdir();
        File file = new File(dir, fileName + "." + "json");
        FileBackedValue value = new FileBackedValue(initialValue, file, serializer, codec);
        // Changes made through this delegate reach the file via the FileBackedValueReset handler.
        this.storage = new LiveDataDelegate(value.liveData, new FileBackedValueReset(value));
    }

    public final LiveDataSetter<Object, MutableLiveData<T>> getLiveData() {
        // Returns a new wrapper on each call, with no change handler attached.
        return new LiveDataDelegate(((MutableLiveData)this.storage.getValue(((Object)this), PersistentStore.delegates[1])), null);
    }

    public static final class Marker {}
}
