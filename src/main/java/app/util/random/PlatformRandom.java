/*
 * Supplies the Kotlin platform-random base with one java.util.Random per thread, created on that
 * thread's first getImpl call.
 */
package app.util.random;

import java.util.Random;

import kotlin.random.AbstractPlatformRandom;

public final class PlatformRandom extends AbstractPlatformRandom {
  public final ThreadLocal<Random> storage = ThreadLocal.withInitial(Random::new);

  @Override
  public final Random getImpl() {
    return storage.get();
  }
}
