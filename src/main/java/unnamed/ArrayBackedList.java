/*
 * Reads elements straight from a wrapped array; EMPTY wraps a zero-length array and is shared by
 * every caller.
 */
package unnamed;

public final class ArrayBackedList<E> extends FixedList<E> {
    public static final ArrayBackedList EMPTY = new ArrayBackedList<>(new Object[0]);

    private final Object[] elements;

    /**
     * Stores the given array without copying it, so later writes to that array show through this
     * list.
     */
    public ArrayBackedList(Object[] items) {
        elements = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
