/*
 * Owns one PlaylistTracker, made with it and never replaced.
 */
package unnamed;

public final class TrackerOwner {
    public final PlaylistTracker tracker = new PlaylistTracker();
}
