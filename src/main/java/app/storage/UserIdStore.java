package app.storage;

import java.io.File;
import java.util.Objects;

import base.Unit;
import checks.Intrinsics;
import app.delegates.LiveDataDelegate;
import app.delegates.PreferenceProperty;
import app.delegates.ValueChangedHandler;
import functions.Function1;
import internal.Lambda;
import internal.Reflection;
import internal.UserIdProperty;
import json.JsonSerializer;
import app.reflect.PropertyReference;
import serialization.Codec;

public final class UserIdStore<T> extends BaseStore<T> {
    public static final PropertyReference<Object>[] delegates;

    static {
        // Holds one entry, for currentUserID.
        PropertyReference[] arr = new PropertyReference[1];
        UserIdProperty property = new UserIdProperty(UserIdStore.class, "currentUserID", "getCurrentUserID()Landroidx/lifecycle/LiveData;");
        Objects.requireNonNull(Reflection.factory);
        arr[0] = ((PropertyReference)property);
        delegates = arr;
    }

    public UserIdStore(T initialValue, File directory, String filename, JsonSerializer json, Codec<T> codec) {
        // The super constructor runs updateFolder with a null folder, so the cache stays empty
        // until a CUID arrives.
        super(initialValue, directory, filename, json, codec);
        Intrinsics.checkNotNullParameter(json, "json");
        // This builds its own DeviceIdStore, which reads the same "CUID" preference as other
        // instances.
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

            /**
             * Each CUID change becomes the folder name and re-targets the files to
             * directory/cuid[/userId].
             */
            public final void invoke(String value) {
                UserIdStore.this.folderName = value;
                UserIdStore.this.updateFolder(value, UserIdStore.this.userId);
            }
        }

        PreferenceProperty preference = store.cuid;
        Objects.requireNonNull(preference);
        // The handler fires on changes to the CUID preference.
        new LiveDataDelegate(preference.liveData, new ValueChangedHandler(preference, ((Function1)new UserIdStoreGetcurrentUserID())));
    }

}
