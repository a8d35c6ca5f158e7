/*
 * Keeps one JSON-serialized value in rootDir/application/<fileName>.json through a FileBackedValue
 * and exposes it by delegation. storage wraps the value's live data together with a
 * FileBackedValueReset built from the same value. getLiveData reads that live data back through
 * storage.
 */
package app.storage;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import app.delegates.FileBackedValue;
import app.delegates.FileBackedValueReset;
import app.delegates.LiveDataDelegate;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlinx.serialization.json.Json;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlinx.serialization.KSerializer;

public final class PersistentStore<T> {
    public final LiveDataDelegate storage;
    public static final KProperty<Object>[] delegates;
    public static final Marker marker;

    static {
        KProperty[] arr = new KProperty[2];
        arr[0] = new PropertyReference1Impl(PersistentStore.class, "value", "getValue()Ljava/lang/Object;", 0);
        // Index 1 is the liveData property; getLiveData passes this reference to storage.getValue.
        arr[1] = new PropertyReference1Impl(PersistentStore.class, "liveData", "getLiveData()Landroidx/lifecycle/MutableLiveData;", 0);
        delegates = arr;
        marker = new Marker();
    }

    public PersistentStore(T initialValue, File rootDir, String fileName, Json serializer, KSerializer<T> codec) {
        super();
        Intrinsics.checkNotNullParameter(serializer, "json");
        PersistentStore.marker.getClass();
        File dir = new File(rootDir, "application");
        // mkdir creates only the last directory, so rootDir must already exist. Its false result,
        // on failure or when the folder exists, is ignored.
        dir.mkdir();
        // For example, rootDir /files and fileName profile give /files/application/profile.json.
        File file = new File(dir, fileName + "." + "json");
        FileBackedValue value = new FileBackedValue(initialValue, file, serializer, codec);
        this.storage = new LiveDataDelegate(value.liveData, new FileBackedValueReset(value));
    }

    public final ReadOnlyProperty<Object, MutableLiveData<T>> getLiveData() {
        return new LiveDataDelegate(((MutableLiveData)this.storage.getValue(this, PersistentStore.delegates[1])), null);
    }

    public static final class Marker {}
}
