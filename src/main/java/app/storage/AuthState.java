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

public final class AuthState {
    public final PreferenceProperty<Boolean> authenticated;
    public static final PropertyReference<Object>[] delegates;

    static {
        // Holds one entry for the Boolean value property.
        PropertyReference[] arr = new PropertyReference[1];
        ValueProperty valueProperty = new ValueProperty(AuthState.class, "value", "getValue()Z");
        Objects.requireNonNull(Reflection.factory);
        arr[0] = ((PropertyReference)valueProperty);
        delegates = arr;
    }

    /**
     * The context argument is always replaced by the app-wide context. Construction throws if that
     * context is not available yet.
     */
    public AuthState(Context context, int dummy, AppUtils utils) {
        super();
        context = AppContextHolder.getContext();
        Intrinsics.checkNotNull(context);
        // Reads the "IS_AUTHENTICATED" preference, which defaults to false until it is written.
        this.authenticated = AppHelpers.getPreferences(context, "IS_AUTHENTICATED", Boolean.valueOf(false));
    }

    public AuthState() {
        this(null, 1, null);
    }

}
