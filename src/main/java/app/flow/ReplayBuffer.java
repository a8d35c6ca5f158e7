/*
 * Keeps at most capacity recently emitted values in a ring array addressed by ever-growing long
 * indices; emitValue appends under the object's lock and drops the oldest once the count exceeds
 * capacity. Indices map to slots by masking with length minus one, which works because the array
 * starts at length 2 and only doubles.
 */
package app.flow;

import app.support.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.BufferOverflow;

public final class ReplayBuffer<T> {

    public final int capacity;

    public Object[] buffer;
    public int size;
    /**
     * These are absolute indices; the oldest stored item is at the smaller of the two, as
     * headIndex returns.
     */
    public long bufferHead;
    public long bufferTail;

    public ReplayBuffer(int capacity, int bufferSize, BufferOverflow overflow) {
        this.capacity = capacity;
    }

    public final long headIndex() {
        return Math.min(this.bufferTail, this.bufferHead);
    }

    public final void dropOldest() {
        Object[] curBuffer = this.buffer;
        Intrinsics.checkNotNull(curBuffer);
        int head = (int) headIndex();
        // Masking maps the absolute index to a slot, e.g. index 5 in a length-4 array is slot 1.
        curBuffer[(curBuffer.length - 1) & head] = null;
        this.size--;
        long newHead = headIndex() + 1;
        if (this.bufferHead < newHead) {
            this.bufferHead = newHead;
        }
        if (this.bufferTail < newHead) {
            this.bufferTail = newHead;
        }
    }

    public final void enqueue(Object obj) {
        Object[] targetBuffer;
        int curSize = this.size;
        Object[] curBuffer = this.buffer;
        if (curBuffer == null) {
            targetBuffer = growBuffer(null, 0, 2);
        } else if (curSize >= curBuffer.length) {
            targetBuffer = growBuffer(curBuffer, curSize, curBuffer.length * 2);
        } else {
            targetBuffer = curBuffer;
        }
        // Stores at absolute index head plus size; emitValue increments size afterwards.
        targetBuffer[((int) (headIndex() + curSize)) & (targetBuffer.length - 1)] = obj;
    }

    public final void emitValue(Object obj) {
        Continuation[] emptyResumes = AppUtils.EMPTY_CONTINUATIONS;
        Continuation[] resumes;
        synchronized (this) {
            if (this.capacity != 0) {
                enqueue(obj);
                int newSize = this.size + 1;
                this.size = newSize;
                // With capacity 2, a third emit grows the array to 4, stores at slot 2, then drops
                // slot 0, leaving bufferHead 1 and bufferTail 3.
                if (newSize > this.capacity) {
                    dropOldest();
                }
                this.bufferTail = headIndex() + this.size;
            }
            resumes = emptyResumes;
        }
        for (Continuation continuation : resumes) {
            if (continuation != null) {
                continuation.resumeWith(Unit.INSTANCE);
            }
        }
    }

    public final Object[] growBuffer(Object[] curBuffer, int curSize, int newSize) {
        int i = 0;
        if (newSize <= 0) {
            // Doubling past the int range yields a negative size, which lands here.
            throw new IllegalStateException("Buffer size overflow");
        }
        Object[] newBuffer = new Object[newSize];
        this.buffer = newBuffer;
        if (curBuffer == null) {
            return newBuffer;
        }
        long head = headIndex();
        while (i < curSize) {
            // Items keep their absolute index and are re-masked, e.g. index 5 moves from slot 1 of
            // 4 to slot 5 of 8.
            int position = (int) (i + head);
            newBuffer[position & (newSize - 1)] = curBuffer[(curBuffer.length - 1) & position];
            i++;
        }
        return newBuffer;
    }
}
