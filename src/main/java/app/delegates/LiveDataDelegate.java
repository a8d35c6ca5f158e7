/*
 * A read-only property delegate that returns the same MutableLiveData on every read, whatever
 * object or property asks. Its constructor also hands that LiveData and onChanged to a new
 * LiveDataObserver, so that setup runs once per delegate rather than once per read.
 */
package app.delegates;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import java.util.Objects;

public final class LiveDataDelegate<T> implements ReadOnlyProperty<Object, MutableLiveData<T>> {

    public static final KProperty<Object>[] delegatedProperties;

    static {
        KProperty[] properties = new KProperty[1];
        // Kotlin property-reference metadata for a delegated property named liveDataProperty whose
        // getter returns LiveData.
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(LiveDataDelegate.class, "liveDataProperty", "getLiveDataProperty()Landroidx/lifecycle/LiveData;", 0);
        properties[0] = propertyReference;
        delegatedProperties = properties;
    }

    public LiveDataDelegate(MutableLiveData<T> liveData, Function1<? super T, Unit> onChanged) {
        Intrinsics.checkNotNullParameter(liveData, "liveData");
        this.liveData = liveData;
        this.onChanged = (Function1<T, Unit>) onChanged;
        // The LiveDataObserver is not kept in a field; all its work happens in its constructor.
        new LiveDataObserver<>(liveData, onChanged);
    }

    @Override
    public final MutableLiveData<T> getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        return this.liveData;
    }

    public final MutableLiveData<T> liveData;
    public final Function1<T, Unit> onChanged;
}
