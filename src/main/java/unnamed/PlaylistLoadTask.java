/*
 * Holds the PlaylistListener it was built with.
 */
package unnamed;

public final class PlaylistLoadTask {
    public final PlaylistListener listener;

    public PlaylistLoadTask(PlaylistListener playlistListener) {
        listener = playlistListener;
    }
}
