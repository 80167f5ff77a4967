package unnamed;

// Each header name with its values, in the order first seen.
public final class HeaderMultimap {
    public final CompactMap<String, FixedList<String>> backingMap;

    public HeaderMultimap(CompactMap<String, FixedList<String>> map) {
        backingMap = map;
    }

    @SuppressWarnings("unchecked")
    public FixedList<String> get(String name) {
        FixedList<String> values = backingMap.get(name);
        return values == null ? ArrayBackedList.EMPTY : values;
    }
}
