/*
 * Collects header values under canonical names, in first-seen order, for HeaderSet to turn into an
 * immutable set.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HeaderBuilder {
    public final Map<String, ListBuilder<String>> headers = new LinkedHashMap<>();

    public HeaderBuilder() {}

    // The headers that every message of a session carries.
    public HeaderBuilder(String userAgent, String sessionId, int cseq) {
        add("CSeq", String.valueOf(cseq));
        add("User-Agent", userAgent);
        if (sessionId != null) {
            add("Session", sessionId);
        }
    }

    public HeaderBuilder add(String name, String value) {
        // Trims both name and value and canonicalizes the name, so "cseq " and "CSeq" share one
        // list; a repeated name appends another value.
        headers.computeIfAbsent(HeaderSet.canonicalName(name.trim()), key -> new ListBuilder<>()).add(value.trim());
        return this;
    }

    // Each line is "Name: value".
    public HeaderBuilder addAll(List<String> lines) {
        for (String line : lines) {
            int colon = line.indexOf(':');
            // A line with no colon, or with the colon first, throws IllegalArgumentException; only
            // the first colon splits, so "Transport: a:b" gives the value "a:b".
            Checks.checkArgument(colon > 0);
            add(line.substring(0, colon), line.substring(colon + 1));
        }
        return this;
    }
}
