package app.util.random;

import java.util.Random;

public final class PlatformRandom extends RandomSource {
  public final RandomStorage storage = new RandomStorage();

  @Override
  public final Random getRandom() {
    // The cast requires storage to hold a Random.
    Object obj = storage.get();
    return (Random) obj;
  }
}
