package z9;

import kotlin.Function;

/**
 * Adds kotlin.Function with the same result type R.
 */
public interface d_2<R> extends kotlin.reflect.KCallable<R>, Function<R> {
}
