package y9;

/**
 * An int range with step 1 that includes both ends. p, built as 1..0, is an empty range.
 */
public final class c_2 extends kotlin.ranges.IntProgression {
    public static final a_2 o = new a_2();
    public static final c_2 p = new c_2(1, 0);

    public static final class a_2 {
    }

    public c_2(int first, int last) {
        super(first, last, 1);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // All empty ranges are equal to each other. Non-empty ones compare first and last.
        if (obj instanceof c_2) {
            if (isEmpty()) {
                if (((c_2) obj).isEmpty()) {
                    return true;
                }
            }
            c_2 other = (c_2) obj;
            if (this.getFirst() == other.getFirst() && this.getLast() == other.getLast()) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The fixed -1 keeps every empty range's hash the same, matching equals. Example: 3..5
        // hashes to 3*31+5 = 98.
        if (isEmpty()) {
            return -1;
        }
        return (this.getFirst() * 31) + this.getLast();
    }

    @Override // kotlin.ranges.IntProgression
    public final boolean isEmpty() {
        return this.getFirst() > this.getLast();
    }

    public final boolean h(int i) {
        // Both bounds are inclusive. For 3..5, h(5) is true and h(6) is false.
        return this.getFirst() <= i && i <= this.getLast();
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.getFirst() + ".." + this.getLast();
    }
}
