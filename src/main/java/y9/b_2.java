package y9;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

/**
 * Steps from first to last by step, including both ends.
 */
public final class b_2 extends IntIterator {
    public final int l;
    public final int m;
    public boolean n;
    public int o;

    public b_2(int first, int last, int step) {
        this.l = step;
        this.m = last;
        // Nothing to iterate when the first value already lies past the last one in the step's direction.
        boolean notEmpty = step > 0 ? first <= last : first >= last;
        this.n = notEmpty;
        // When empty, n is false, so hasNext reports false and nextInt() throws.
        this.o = notEmpty ? first : last;
    }

    @Override // kotlin.collections.IntIterator
    public final int nextInt() {
        int i = this.o;
        // Iteration ends only when o equals m exactly. For that, last must be reachable from first
        // in whole steps. Example: 1, 7, 3 yields 1, 4, 7.
        if (i == this.m) {
            if (this.n) {
                this.n = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.o += this.l;
        }
        return i;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.n;
    }
}
