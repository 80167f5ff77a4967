/*
 * Adds elementIterator, which returns a ListCursor over the list from its first element.
 */
package unnamed;

import java.util.AbstractList;

// An immutable list.
public abstract class FixedList<E> extends AbstractList<E> {
    public ListCursor<E> elementIterator() {
        return new ListCursor<>(this);
    }
}
