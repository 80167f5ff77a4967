package unnamed;

import static org.junit.Assert.*;
import static unnamed.SmallKindsTest.run;

import android.net.Uri;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerKindsTest {
    private final List<Object> seen = new ArrayList<>();
    private final MediaTimeline child = new MediaTimeline(Map.of("period", 500_000L));
    private final PlayerImpl player = new PlayerImpl(state(child, false, 0), (reason, positionUs) -> seen.add(reason + "@" + positionUs));

    public PlayerKindsTest() {
        player.sourceHolders.add(new PlayerImpl.SourceHolder());
        player.maskingWindowIndex = 3;
    }

    private static PlaybackState state(MediaTimeline timeline, boolean ad, long requestedPositionUs) {
        return new PlaybackState(timeline, new PlaybackState.PeriodId("period", ad), requestedPositionUs, 0);
    }

    private static PlayerInternals.PlaybackInfoUpdate update(int acks, boolean discontinuity, PlaybackState state) {
        return new PlayerInternals.PlaybackInfoUpdate(acks, discontinuity, 4, state);
    }

    @Test
    public void updateAppliesItsStateAndDeliversTheDiscontinuityInItsWindow() {
        PlaybackState state = state(new CompositeTimeline(child), false, 2_000_000);
        run(3, player, update(0, true, state));
        assertSame(state, player.playbackInfo);
        assertSame(child, player.sourceHolders.get(0).timeline);
        assertEquals(List.of("4@2500000"), seen);
        assertFalse(player.pendingDiscontinuity);
    }

    @Test
    public void updateWaitsForPendingAcksAndKeepsItsDiscontinuity() {
        PlaybackState initial = player.playbackInfo;
        player.pendingOperationAcks = 2;
        run(3, player, update(1, true, state(new CompositeTimeline(child), false, 1_000_000)));
        assertSame(initial, player.playbackInfo);
        assertTrue(player.pendingDiscontinuity);
        run(3, player, update(1, false, state(new CompositeTimeline(child), false, 1_000_000)));
        assertEquals(List.of("4@1500000"), seen);
    }

    @Test
    public void adPeriodGetsTheRequestedPositionAndAnUnchangedPositionNothing() {
        run(3, player, update(0, true, state(new CompositeTimeline(child), true, 2_000_000)));
        run(3, player, update(0, true, state(new CompositeTimeline(child), true, 0)));
        assertEquals(List.of("4@2000000"), seen);
    }

    @Test
    public void emptyTimelineResetsTheMaskingPosition() {
        player.maskingWindowPositionMs = 700;
        run(3, player, update(0, true, state(new MediaTimeline(Map.of()), false, 2_000_000)));
        assertEquals(-1, player.maskingWindowIndex);
        assertEquals(0, player.maskingWindowPositionMs);
        assertEquals(List.of("4@2000000"), seen);
    }

    @Test
    public void childTimelinesMustMatchTheSourceHolders() {
        assertThrows(IllegalStateException.class, () -> run(3, player, update(0, false, state(new CompositeTimeline(child, child), false, 0))));
    }

    @Test
    public void playlistIsLoadedFromItsUri() throws Exception {
        File file = File.createTempFile("playlist", ".m3u8");
        file.deleteOnExit();
        Files.writeString(file.toPath(), "#EXTM3U\n#EXTINF:10,\nsegment0.ts\n");
        Uri uri = Uri.fromFile(file);
        TrackerOwner owner = new TrackerOwner();
        owner.tracker.playlistBundles.put(uri, new PlaylistTracker.PlaylistBundle(uri));
        run(10, new PlaylistLoadTask(new ListenerBridge(owner)), new MediaPlaylist(uri));
        assertEquals("#EXTM3U\n#EXTINF:10,\nsegment0.ts\n", owner.tracker.playlistBundles.get(uri).playlist);
    }

    @Test
    public void mediaPeriodKeepsItsIndex() {
        MediaPeriodImpl period = new MediaPeriodImpl();
        MediaIndex index = new MediaIndex();
        run(27, period, index);
        assertSame(index, period.index);
    }
}
