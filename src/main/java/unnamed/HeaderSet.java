package unnamed;

import java.util.Locale;
import java.util.Map;

// A message's headers. Names match whatever their case and are kept in their standard spelling.
public final class HeaderSet {
    private static final String[] STANDARD_NAMES = {
        "Accept", "Authorization", "Content-Base", "Content-Length", "Content-Type", "CSeq", "Location",
        "Public", "Range", "RTP-Info", "Session", "Transport", "User-Agent", "WWW-Authenticate"
    };

    public final HeaderMultimap values;

    public HeaderSet(HeaderBuilder builder) {
        Object[] keysAndValues = new Object[2 * builder.headers.size()];
        int i = 0;
        for (Map.Entry<String, ListBuilder<String>> header : builder.headers.entrySet()) {
            keysAndValues[i++] = header.getKey();
            keysAndValues[i++] = header.getValue().build();
        }
        values = new HeaderMultimap(CompactMap.create(builder.headers.size(), keysAndValues, null));
    }

    // The first value of the header, or null when there is none.
    public String get(String name) {
        FixedList<String> headerValues = values.get(canonicalName(name));
        return headerValues.isEmpty() ? null : headerValues.get(0);
    }

    // The standard spelling of a known name; any other name in lower case.
    public static String canonicalName(String name) {
        for (String standardName : STANDARD_NAMES) {
            if (standardName.equalsIgnoreCase(name)) {
                return standardName;
            }
        }
        return name.toLowerCase(Locale.US);
    }
}
