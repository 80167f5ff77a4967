/*
 * Parses and names the parts of RTSP messages: method numbers, the Public, Session and
 * WWW-Authenticate headers, and the user info in a Uri, with patterns for status and request
 * lines. Methods are numbered from 1 by their place in a fixed list of names, with 0 for any
 * unknown name. Malformed input surfaces as ParseFailure.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RtspMessages {
    /**
     * Group 1 is the status code; the reason phrase is optional, so "RTSP/1.0 200" matches alone.
     */
    public static final Pattern STATUS_LINE_PATTERN = Pattern.compile("RTSP/1\\.0 (\\d+)( .*)?");
    public static final Pattern REQUEST_LINE_PATTERN = Pattern.compile("([A-Z_]+) (\\S+) RTSP/1\\.0");
    public static final String LINE_SEPARATOR = "\r\n";

    // Method n is METHOD_NAMES[n - 1]; 0 is an unknown method.
    private static final String[] METHOD_NAMES = {
        "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY", "RECORD",
        "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"
    };
    /**
     * Group 1 is the id up to the first semicolon; group 2 holds the optional timeout digits.
     */
    private static final Pattern SESSION_PATTERN = Pattern.compile("([^;]+)(?:;\\s*timeout=(\\d+))?");
    private static final Pattern AUTHENTICATE_PATTERN = Pattern.compile("(?i)(Basic|Digest)\\s+(.*)");
    /**
     * A value is either quoted, in group 2, and may hold commas or spaces, or bare up to a comma
     * or whitespace, in group 3.
     */
    private static final Pattern AUTH_PARAM_PATTERN = Pattern.compile("(\\w+)=(?:\"([^\"]*)\"|([^,\\s]*))");

    public static int parseMethod(String name) {
        // indexOf gives -1 for an unknown name, which becomes 0; "SETUP" sits at index 9 and gives
        // 10. Matching is case-sensitive.
        return Arrays.asList(METHOD_NAMES).indexOf(name) + 1;
    }

    public static String methodName(int method) {
        // Precondition: method is 1 to 12; 0 gives index -1 and throws
        // ArrayIndexOutOfBoundsException.
        return METHOD_NAMES[method - 1];
    }

    // The methods that a Public header names, unknown ones left out.
    public static FixedList parsePublicHeader(String header) {
        ListBuilder<Integer> methods = new ListBuilder<>();
        if (header != null) {
            for (String name : header.split(",")) {
                // Names are trimmed, so "OPTIONS, PLAY" yields 4 and 6.
                int method = parseMethod(name.trim());
                if (method != 0) {
                    methods.add(method);
                }
            }
        }
        return methods.build();
    }

    // "id;timeout=seconds"; without a timeout the session times out after 60 seconds.
    public static SessionHeader parseSessionHeader(String header) throws ParseFailure {
        Matcher matcher = SESSION_PATTERN.matcher(header.trim());
        if (!matcher.matches()) {
            throw ParseFailure.malformed("Malformed Session header: " + header, null);
        }
        String timeout = matcher.group(2);
        // Example: "abc;timeout=30" gives id "abc" and 30000 ms.
        return new SessionHeader(matcher.group(1), timeout == null ? 60_000 : Long.parseLong(timeout) * 1000);
    }

    // A WWW-Authenticate challenge: scheme 1 for Basic, 2 for Digest.
    public static AuthInfo parseAuthenticationHeader(String header) throws ParseFailure {
        Matcher matcher = AUTHENTICATE_PATTERN.matcher(header.trim());
        if (!matcher.matches()) {
            throw ParseFailure.malformed("Unsupported WWW-Authenticate header: " + header, null);
        }
        Map<String, String> params = new HashMap<>();
        Matcher param = AUTH_PARAM_PATTERN.matcher(matcher.group(2));
        while (param.find()) {
            // Names are lower-cased so "Realm" and "realm" agree; a repeated name keeps its last
            // value.
            params.put(param.group(1).toLowerCase(), param.group(2) != null ? param.group(2) : param.group(3));
        }
        // The pattern admits only Basic or Digest, so anything not Digest is Basic.
        int scheme = matcher.group(1).equalsIgnoreCase("Digest") ? 2 : 1;
        if (scheme == 2 && params.get("nonce") == null) {
            throw ParseFailure.malformed("Digest challenge without nonce: " + header, null);
        }
        return new AuthInfo(scheme, params.get("realm"), params.get("nonce"), params.get("opaque"));
    }

    public static Uri stripUserInfo(Uri uri) {
        String authority = uri.getEncodedAuthority();
        // Without user info indexOf gives -1 and the whole authority stays; "user:pw@host" keeps
        // only "host".
        return uri.buildUpon().encodedAuthority(authority.substring(authority.indexOf('@') + 1)).build();
    }

    public static UserInfo parseUserInfo(Uri uri) {
        String userInfo = uri.getUserInfo();
        if (userInfo == null) {
            return null;
        }
        String[] parts = userInfo.split(":", 2);
        // Limit 2 keeps later colons in the password; "user" alone gives an empty password.
        return new UserInfo(parts[0], parts.length > 1 ? parts[1] : "");
    }
}
