/*
 * Holds the IS_AUTHENTICATED flag as a Boolean preference property that defaults to false.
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

public final class AuthState {
    public final PreferenceProperty<Boolean> authenticated;
    public static final KProperty<Object>[] delegates;

    static {
        KProperty[] arr = new KProperty[1];
        // Reference to the delegated property value, whose JVM getter signature getValue()Z marks
        // it boolean.
        arr[0] = new PropertyReference1Impl(AuthState.class, "value", "getValue()Z", 0);
        delegates = arr;
    }

    public AuthState(Context context, int dummy, AppUtils utils) {
        super();
        // The context argument is replaced by AppContextHolder's context, so callers' arguments
        // have no effect; checkNotNull throws NullPointerException if the holder returns null.
        context = AppContextHolder.getContext();
        Intrinsics.checkNotNull(context);
        this.authenticated = AppHelpers.getPreferences(context, "IS_AUTHENTICATED", Boolean.valueOf(false));
    }

    public AuthState() {
        this(null, 1, null);
    }

}
