package app.delegates;

import androidx.lifecycle.MutableLiveData;
import j2.Intrinsics;
import j9.Unit;
import s9.Function1;
import t9.Reflection;
import app.reflect.KProperty;

import java.util.Objects;

public final class LiveDataDelegate<T> implements v9.a_2<Object, MutableLiveData<T>> {

    public static final KProperty<Object>[] delegatedProperties;

    static {
        // The array has one entry per delegated property. Only liveDataProperty is listed,
        // identified by a getter returning LiveData.
        KProperty[] properties = new KProperty[1];
        t9.p_2 propertyReference = new t9.p_2(LiveDataDelegate.class, "liveDataProperty", "getLiveDataProperty()Landroidx/lifecycle/LiveData;");
        Objects.requireNonNull(Reflection.a);
        properties[0] = propertyReference;
        delegatedProperties = properties;
    }

    public LiveDataDelegate(MutableLiveData<T> liveData, Function1<? super T, Unit> onChanged) {
        Intrinsics.l(liveData, "liveData");
        this.liveData = liveData;
        this.onChanged = (Function1<T, Unit>) onChanged;
        // The LiveDataObserver is not kept. It is built only for the wiring its constructor sets
        // up on liveData.
        new LiveDataObserver<>(liveData, onChanged);
    }

    /**
     * Returns the same liveData for every thisRef and property. Both arguments must be non-null.
     */
    public final Object a(Object thisRef, KProperty property) {
        Intrinsics.l(thisRef, "thisRef");
        Intrinsics.l(property, "property");
        return this.liveData;
    }

    public final MutableLiveData<T> liveData;
    public final Function1<T, Unit> onChanged;
}
