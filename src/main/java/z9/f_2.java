package z9;

import kotlin.jvm.functions.Function1;

public interface f_2<T, V> extends kotlin.reflect.KProperty<V>, Function1<T, V> {

    /**
     * Returns the nested a_2 with the same T and V types.
     */
    a_2<T, V> i();

    interface a_2<T, V> extends d_2<V>, Function1<T, V> {
    }
}
