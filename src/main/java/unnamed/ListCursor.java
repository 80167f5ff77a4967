/*
 * Delegates hasNext and next to the list's own iterator, which it takes once at construction.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

// Walks a list from its first element.
public final class ListCursor<E> implements Iterator<E> {
    private final Iterator<E> iterator;

    public ListCursor(List<E> list) {
        // remove is not overridden, so Iterator's default throws UnsupportedOperationException.
        iterator = list.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public E next() {
        return iterator.next();
    }
}
