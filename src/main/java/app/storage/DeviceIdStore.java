package app.storage;

import android.content.Context;

import java.util.Objects;

import app.main.ui.AppContextHolder;
import checks.Intrinsics;
import app.core.AppHelpers;
import app.delegates.PreferenceProperty;
import internal.Reflection;
import internal.ValueProperty;
import app.reflect.PropertyReference;
import app.support.AppUtils;

public final class DeviceIdStore {
    public final PreferenceProperty<String> cuid;
    public static final PropertyReference<Object>[] delegates;

    static {
        PropertyReference[] arr = new PropertyReference[1];
        ValueProperty valueProperty = new ValueProperty(DeviceIdStore.class, "value", "getValue()Ljava/lang/String;");
        Objects.requireNonNull(Reflection.factory);
        arr[0] = ((PropertyReference)valueProperty);
        delegates = arr;
    }

    /**
     * The context argument is always replaced by the app-wide context. Construction throws if that
     * context is not available yet.
     */
    public DeviceIdStore(Context context, int dummy, AppUtils utils) {
        super();
        context = AppContextHolder.getContext();
        Intrinsics.checkNotNull(context);
        // Defaults to null, so a missing CUID leaves any dependent store without a folder.
        this.cuid = AppHelpers.getPreferences(context, "CUID", null);
    }

    public DeviceIdStore() {
        this(null, 1, null);
    }

}
