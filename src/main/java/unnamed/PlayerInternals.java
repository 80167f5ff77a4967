/*
 * Groups the player's internal types; PlaybackInfoUpdate carries a count of acknowledged
 * operations, whether and why the position jumped, and the new PlaybackState.
 */
package unnamed;

public final class PlayerInternals {
    public static final class PlaybackInfoUpdate {
        public final int operationAcks;
        public final boolean positionDiscontinuity;
        public final int discontinuityReason;
        public final PlaybackState playbackInfo;

        public PlaybackInfoUpdate(int acks, boolean discontinuity, int reason, PlaybackState state) {
            operationAcks = acks;
            positionDiscontinuity = discontinuity;
            discontinuityReason = reason;
            playbackInfo = state;
        }
    }
}
