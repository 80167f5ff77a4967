/*
 * Holds the player's current PlaybackState and reports position discontinuities to its Listener;
 * the other fields are counters, flags and holders for the playlist's sources.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PlayerImpl {
    public final Listener listener;
    public PlaybackState playbackInfo;
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    /**
     * Starts at -1, unlike the other int fields, which start at 0.
     */
    public int maskingWindowIndex = -1;
    public long maskingWindowPositionMs;
    public final List<SourceHolder> sourceHolders = new ArrayList<>();
    public final PeriodInfo period = new PeriodInfo();

    public PlayerImpl(PlaybackState initialState, Listener playerListener) {
        playbackInfo = initialState;
        listener = playerListener;
    }

    // Makes the state current and, if asked to, delivers the position discontinuity.
    public void updatePlaybackInfo(PlaybackState state, int timelineChangeReason, boolean positionDiscontinuity,
                                   int discontinuityReason, long discontinuityPositionUs, int mediaItemTransitionReason,
                                   boolean seekProcessed) {
        // The new state is set before the listener is called, so a listener that reads
        // playbackInfo already sees the update.
        playbackInfo = state;
        if (positionDiscontinuity) {
            listener.onPositionDiscontinuity(discontinuityReason, discontinuityPositionUs);
        }
    }

    public interface Listener {
        void onPositionDiscontinuity(int reason, long positionUs);
    }

    // One media source of the playlist and its current timeline.
    public static final class SourceHolder {
        /**
         * Null until something assigns it.
         */
        public MediaTimeline timeline;
    }
}
