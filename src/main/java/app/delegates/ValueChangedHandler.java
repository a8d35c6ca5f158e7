package app.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ValueChangedHandler extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        PreferenceProperty<Object> preferenceProperty = this.valueHolder;
        // A null argument persists defaultValue.
        if (obj == null) {
            obj = preferenceProperty.defaultValue;
        }
        preferenceProperty.persist(obj);
        Function1 function1 = this.callback;
        if (function1 != null) {
            // callback receives readValue() after persist, not the raw argument, so it sees the
            // value as read back.
            function1.invoke(this.valueHolder.readValue());
        }
        return Unit.INSTANCE;
    }

    public ValueChangedHandler(PreferenceProperty<Object> preferenceProperty, Function1<Object, Unit> function1) {
        super(1);
        this.valueHolder = preferenceProperty;
        this.callback = function1;
    }

    public final Function1<Object, Unit> callback;
    public final PreferenceProperty<Object> valueHolder;
}
