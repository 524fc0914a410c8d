/*
 * Adapts an iterator over wrapped references into one over their referents, and treats a null list
 * as empty. next() unwraps each entry with get(), so a collected referent appears as null.
 * remove() deletes the current wrapper from the backing list.
 */
package com.jalsafen.util.reference;

import android.support.annotation.Nullable;

import java.util.Iterator;
import java.util.List;

class PerkWeakReferenceIterator<T> implements Iterator<T> {

    private final Iterator<PerkWeakReference<T>> delegate;

    PerkWeakReferenceIterator(@Nullable List<PerkWeakReference<T>> delegate) {
        this.delegate = delegate != null ? delegate.iterator() : null;
    }

    @Override
    public boolean hasNext() {
        return delegate != null && delegate.hasNext();
    }

    @Override
    public T next() {
        return delegate != null ? delegate.next().get() : null;
    }

    @Override
    public void remove() {
        if (delegate != null) {
            delegate.remove();
        }
    }
}
