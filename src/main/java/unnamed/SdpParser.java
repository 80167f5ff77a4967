/*
 * Turns an SDP body into a SessionDescription in one pass. A current attribute map starts as the
 * session's and switches to each new media section's, so attributes land in the section above
 * them. Only s, m and a lines are kept.
 */
package unnamed;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SdpParser {
    /**
     * One lowercase letter, "=", then anything; no space is allowed before "=".
     */
    private static final Pattern LINE_PATTERN = Pattern.compile("([a-z])=(.*)");

    // Each line is "x=value". An attribute ("a=name:value" or "a=name") belongs to the media
    // section above it, or to the session before the first one.
    public static SessionDescription parse(String body) throws ParseFailure {
        SessionDescription description = new SessionDescription();
        Map<String, String> attributes = description.attributes;
        // Accepts CRLF or bare LF endings.
        for (String line : body.split("\r?\n")) {
            if (line.isEmpty()) {
                continue;
            }
            Matcher matcher = LINE_PATTERN.matcher(line);
            if (!matcher.matches()) {
                throw ParseFailure.malformed("Malformed SDP line: " + line, null);
            }
            String value = matcher.group(2);
            switch (matcher.group(1)) {
                case "s":
                    description.sessionName = value;
                    break;
                case "m":
                    SessionDescription.Media media = new SessionDescription.Media(value);
                    description.media.add(media);
                    attributes = media.attributes;
                    break;
                case "a":
                    String[] attribute = value.split(":", 2);
                    // A repeated attribute in one section keeps its last value; "a=recvonly" is
                    // stored with an empty value.
                    attributes.put(attribute[0], attribute.length > 1 ? attribute[1] : "");
                    break;
                // Other types, such as v or c, are accepted and dropped.
                default:
                    break;
            }
        }
        return description;
    }
}
