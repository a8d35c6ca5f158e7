/*
 * Holds one value that is read without locking and replaced under the object's lock; assigning a
 * value equal to the current one does nothing. version counts updates and stays odd while one is
 * being completed.
 */
package app.flow;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.internal.NullSurrogateKt;
import kotlinx.coroutines.internal.Symbol;

/**
 * Null is stored as the sentinel NULL and read back as null.
 */
public final class MutableStateValue<T> implements MutableValue<T> {
    public int version;
    /**
     * Volatile so getValue sees writes made inside the synchronized blocks.
     */
    private volatile Object _state;

    public MutableStateValue(Object obj) {
        this._state = obj;
    }

    @Override
    public final T getValue() {
        Symbol nullSymbol = NullSurrogateKt.NULL;
        Object obj = this._state;
        if (obj == nullSymbol) {
            return null;
        }
        return (T) obj;
    }

    @Override
    public final void setValue(T obj) {
        if (obj == null) {
            obj = (T) NullSurrogateKt.NULL;
        }
        int curVersion;
        update: {
            synchronized (this) {
                if (!Intrinsics.areEqual(this._state, obj)) {
                    this._state = obj;
                    curVersion = this.version;
                    // An even version means no update is in progress.
                    if ((curVersion & 1) == 0) {
                        curVersion++;
                        this.version = curVersion;
                        break update;
                    }
                    // Another setter is still finishing (odd version). Adding 2 keeps version odd
                    // and tells that setter to loop again, and this call returns.
                    curVersion += 2;
                    this.version = curVersion;
                }
                return;
            }
        }
        // The setter that made version odd also finishes it. From 0 it set 1; if another setter
        // raised it to 3 meanwhile, the first pass sees 3, not 1, and the next pass sets 4.
        while (true) {
            synchronized (this) {
                int current = this.version;
                if (current == curVersion) {
                    curVersion++;
                    this.version = curVersion;
                    break;
                }
                curVersion = current;
            }
        }
    }
}
