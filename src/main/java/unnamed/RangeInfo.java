/*
 * Parses an npt Range header into a start time and a duration, both in milliseconds.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// A playback range in normal play time, "npt=start-[end]" in seconds.
public final class RangeInfo {
    // From the start, for an unknown duration.
    public static final RangeInfo DEFAULT = new RangeInfo(0, -9223372036854775807L);

    /**
     * Takes "=" or ":" after npt, optional spaces, a start of "now" or decimal seconds, and an
     * optional end; the whole trimmed header must match.
     */
    private static final Pattern NPT_PATTERN = Pattern.compile("npt[=:]\\s*(now|\\d+(?:\\.\\d+)?)-(\\d+(?:\\.\\d+)?)?");

    public final long startTimeMs;
    public final long durationMs;

    public RangeInfo(long startMs, long duration) {
        startTimeMs = startMs;
        durationMs = duration;
    }

    public static RangeInfo parse(String header) throws ParseFailure {
        Matcher matcher = NPT_PATTERN.matcher(header.trim());
        if (!matcher.matches()) {
            throw ParseFailure.malformed("Malformed Range header: " + header, null);
        }
        long startMs = matcher.group(1).equals("now") ? 0 : toMs(matcher.group(1));
        // The duration is end minus start; for example, "npt=1.5-10" gives a start of 1500 and a
        // duration of 8500. With no end, the duration is DEFAULT's.
        return new RangeInfo(startMs, matcher.group(2) == null ? DEFAULT.durationMs : toMs(matcher.group(2)) - startMs);
    }

    private static long toMs(String seconds) {
        // Rounds to the nearest millisecond, so "0.0005" gives 1.
        return Math.round(Double.parseDouble(seconds) * 1000);
    }
}
