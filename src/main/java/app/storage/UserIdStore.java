/*
 * BaseStore variant whose folder name follows the CUID preference. It reads DeviceIdStore's cuid
 * property and pairs that property's state with a handler. Given a String, the handler stores it
 * as folderName and rebinds the file for the current userId.
 */
package app.storage;

import java.io.File;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.delegates.LiveDataDelegate;
import app.delegates.PreferenceProperty;
import app.delegates.ValueChangedHandler;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlinx.serialization.json.Json;
import kotlin.reflect.KProperty;
import kotlinx.serialization.KSerializer;

public final class UserIdStore<T> extends BaseStore<T> {
    public static final KProperty<Object>[] delegates;

    static {
        KProperty[] arr = new KProperty[1];
        arr[0] = new PropertyReference1Impl(UserIdStore.class, "currentUserID", "getCurrentUserID()Landroidx/lifecycle/LiveData;", 0);
        delegates = arr;
    }

    public UserIdStore(T initialValue, File directory, String filename, Json json, KSerializer<T> codec) {
        // The superclass constructor runs first and leaves the store with no file, since its
        // folder is still null.
        super(initialValue, directory, filename, json, codec);
        Intrinsics.checkNotNullParameter(json, "json");
        DeviceIdStore store = new DeviceIdStore(null, 1, null);
        final class UserIdStoreGetcurrentUserID extends Lambda implements Function1 {
            public UserIdStoreGetcurrentUserID() {
                super(1);
            }

            @Override  // functions.Function1
            public Object invoke(Object object) {
                this.invoke(((String)object));
                return Unit.INSTANCE;
            }

            public final void invoke(String value) {
                // folderName is set before updateFolder because updateFolder does not record it,
                // and setUserId later rebinds with this field. A null value clears the cached file
                // and publishes null.
                UserIdStore.this.folderName = value;
                UserIdStore.this.updateFolder(value, UserIdStore.this.userId);
            }
        }

        PreferenceProperty preference = store.cuid;
        Objects.requireNonNull(preference);
        new LiveDataDelegate(preference.state, new ValueChangedHandler(preference, new UserIdStoreGetcurrentUserID()));
    }

}
