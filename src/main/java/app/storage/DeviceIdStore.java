/*
 * Holds the CUID string as a preference property with a null default, read through the app-wide
 * context.
 */
package app.storage;

import android.content.Context;

import java.util.Objects;

import app.main.ui.AppContextHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import app.core.AppHelpers;
import app.delegates.PreferenceProperty;
import kotlin.reflect.KProperty;
import app.support.AppUtils;

public final class DeviceIdStore {
    public final PreferenceProperty<String> cuid;
    public static final KProperty<Object>[] delegates;

    static {
        KProperty[] arr = new KProperty[1];
        arr[0] = new PropertyReference1Impl(DeviceIdStore.class, "value", "getValue()Ljava/lang/String;", 0);
        delegates = arr;
    }

    public DeviceIdStore(Context context, int dummy, AppUtils utils) {
        super();
        // As in AuthState, the passed context is ignored in favour of AppContextHolder's, and a
        // null there throws NullPointerException.
        context = AppContextHolder.getContext();
        Intrinsics.checkNotNull(context);
        // With a null default, the property reads null until a CUID is stored.
        this.cuid = AppHelpers.getPreferences(context, "CUID", null);
    }

    public DeviceIdStore() {
        this(null, 1, null);
    }

}
