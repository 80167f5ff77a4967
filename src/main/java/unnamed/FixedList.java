package unnamed;

import java.util.AbstractList;
import java.util.Collections;

// An immutable list.
public abstract class FixedList<E> extends AbstractList<E> {
    public static final ListCursor EMPTY_CURSOR = new ListCursor<>(Collections.emptyList());

    public ListCursor<E> elementIterator() {
        return new ListCursor<>(this);
    }
}
