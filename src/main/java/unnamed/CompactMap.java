package unnamed;

// An immutable map of a few entries, kept in the order given.
public final class CompactMap<K, V> {
    private final Object[] keysAndValues;
    private final int size;

    private CompactMap(int n, Object[] alternatingKeysAndValues) {
        size = n;
        keysAndValues = alternatingKeysAndValues;
    }

    // Takes the first n keys and values from the array, each key followed by its value. The third
    // argument is not used.
    public static <K, V> CompactMap<K, V> create(int n, Object[] alternatingKeysAndValues, Object unused) {
        return new CompactMap<>(n, alternatingKeysAndValues);
    }

    @SuppressWarnings("unchecked")
    public V get(Object key) {
        for (int i = 0; i < size; i++) {
            if (keysAndValues[2 * i].equals(key)) {
                return (V) keysAndValues[2 * i + 1];
            }
        }
        return null;
    }

    public FixedList<K> keySet() {
        Object[] keys = new Object[size];
        for (int i = 0; i < size; i++) {
            keys[i] = keysAndValues[2 * i];
        }
        return new ArrayBackedList<>(keys);
    }
}
