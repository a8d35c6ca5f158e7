package app.util.random;

import java.io.Serializable;

import kotlin.internal.PlatformImplementationsKt;
import kotlin.random.Random;

public abstract class AbstractRandom {
  public static final Default DEFAULT = new Default();
  public static final Random PLATFORM = PlatformImplementationsKt.IMPLEMENTATIONS.defaultPlatformRandom();

  /**
   * Returns a value in [from, until), so until itself is never returned. Throws
   * IllegalArgumentException when until <= from.
   */
  public int nextInt(int from, int until) {
    if (until > from) {
      // This subtraction can wrap. For example, from = -2 and until = Integer.MAX_VALUE give a
      // negative range.
      int range = until - from;
      if (range <= 0 && range != Integer.MIN_VALUE) {
        // the range does not fit in an int: draw until a value lands in [from, until)
        int value;
        do {
          value = nextInt();
        } while (!(from <= value && value < until));
        return value;
      }
      int offset;
      // A power-of-two range uses exactly that many bits. For example, range 8 gives 31 - 28 = 3
      // bits, so offsets run from 0 to 7.
      if ((-range & range) == range) {
        // power of two: take the needed number of bits directly
        offset = nextBits(31 - Integer.numberOfLeadingZeros(range));
      } else {
        // reject values from the incomplete last block to keep the result uniform
        int bits;
        // bits is non-negative. The sum overflows exactly when the block starting at bits - offset
        // runs past Integer.MAX_VALUE.
        do {
          bits = nextInt() >>> 1;
          offset = bits % range;
        } while (range - 1 + (bits - offset) < 0);
      }
      return from + offset;
    }
    String message = "Random range is empty: [" + from + ", " + until + ").";
    throw new IllegalArgumentException(message);
  }

  public abstract int nextBits(int bitCount);

  public abstract int nextInt();

  /**
   * Forwards every call, including the range method, to PLATFORM, so the base range algorithm
   * above is not used here.
   */
  public static final class Default extends AbstractRandom implements Serializable {
    @Override
    public int nextBits(int bitCount) {
      return PLATFORM.nextBits(bitCount);
    }

    @Override
    public int nextInt() {
      return PLATFORM.nextInt();
    }

    @Override
    public int nextInt(int from, int until) {
      return PLATFORM.nextInt(from, until);
    }
  }
}
