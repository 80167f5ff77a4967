package unnamed;

// Joins lines with a separator; the second argument is not used.
public final class LineJoiner {
    public final String separator;

    public LineJoiner(String separator, int unused) {
        this.separator = separator;
    }

    public String join(Iterable<String> lines) {
        return String.join(separator, lines);
    }
}
