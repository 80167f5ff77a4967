/*
 * An immutable snapshot of a timeline, the id of the current period, and the requested and current
 * positions.
 */
package unnamed;

import java.util.Objects;

public final class PlaybackState {
    public final MediaTimeline timeline;
    public final PeriodId periodId;
    public final long requestedPositionUs;
    public final long positionUs;

    public PlaybackState(MediaTimeline mediaTimeline, PeriodId id, long requestedUs, long currentUs) {
        timeline = mediaTimeline;
        periodId = id;
        requestedPositionUs = requestedUs;
        positionUs = currentUs;
    }

    // Names a period, or an ad inserted in it.
    public static final class PeriodId {
        public final Object periodUid;
        public final boolean ad;

        public PeriodId(Object uid, boolean isAd) {
            periodUid = uid;
            ad = isAd;
        }

        public boolean isAd() {
            return ad;
        }

        @Override
        public boolean equals(Object obj) {
            // Two ids are equal when both the ad flag and the uid match; Objects.equals lets two
            // null uids match each other.
            return obj instanceof PeriodId && ((PeriodId) obj).ad == ad && Objects.equals(((PeriodId) obj).periodUid, periodUid);
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal ids share a hash and work
            // as map keys.
            return Objects.hash(periodUid, ad);
        }
    }
}
