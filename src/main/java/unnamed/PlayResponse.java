/*
 * Bundles a response's status code, its playback range and its list of RTP-Info entries, all set
 * once at construction.
 */
package unnamed;

public final class PlayResponse {
    public final int status;
    public final RangeInfo range;
    public final FixedList rtpInfos;

    public PlayResponse(int statusCode, RangeInfo rangeInfo, FixedList infos) {
        status = statusCode;
        range = rangeInfo;
        rtpInfos = infos;
    }
}
