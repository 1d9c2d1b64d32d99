/*
 * Abstract read-only iterator whose subclass computes elements lazily. hasNext marks the state 4
 * (in progress) before calling computeNext and reports an element only if computeNext leaves state
 * at 1 with nextValue filled in.
 */
package app.collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class ComputingIterator<T> implements Iterator<T>, pl.a_2 {
    public T nextValue;

    // 1: next value ready, 2: not yet computed, 4: computation in progress
    public int state = 2;

    @Override
    public boolean hasNext() {
        int state = this.state;
        // A call to hasNext while computeNext is still running is rejected.
        if (state == 4) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        int ordinal = a0.p_2.d(state);
        if (ordinal == 0) {
            return true;
        }
        if (ordinal == 2) {
            return false;
        }
        this.state = 4;
        computeNext();
        return this.state == 1;
    }

    public abstract void computeNext();

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Resetting to 2 makes the following hasNext compute a fresh element instead of returning
        // this one again.
        state = 2;
        return nextValue;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
