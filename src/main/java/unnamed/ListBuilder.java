/*
 * Gathers items in order and builds an ArrayBackedList from them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListBuilder<E> {
    private final List<E> items = new ArrayList<>();

    public ListBuilder<E> add(E item) {
        items.add(item);
        return this;
    }

    public ArrayBackedList<E> build() {
        // toArray returns a fresh array, so items added later do not change a list that was
        // already built.
        return new ArrayBackedList<>(items.toArray());
    }
}
