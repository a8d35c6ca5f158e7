/*
 * A one-argument callback that persists its argument to the wrapped PreferenceProperty,
 * substituting the property's default for null, then reports the stored value to an optional
 * callback.
 */
package app.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ValueChangedHandler extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        PreferenceProperty<Object> preferenceProperty = this.valueHolder;
        if (obj == null) {
            obj = preferenceProperty.defaultValue;
        }
        preferenceProperty.persist(obj);
        Function1 callback = this.callback;
        if (callback != null) {
            // The callback gets readValue() after persisting, not the raw argument, so a null
            // argument arrives as whatever the property now reads back.
            callback.invoke(this.valueHolder.readValue());
        }
        return Unit.INSTANCE;
    }

    public ValueChangedHandler(PreferenceProperty<Object> valueHolder, Function1<Object, Unit> callback) {
        super(1);
        this.valueHolder = valueHolder;
        this.callback = callback;
    }

    public final Function1<Object, Unit> callback;
    public final PreferenceProperty<Object> valueHolder;
}
