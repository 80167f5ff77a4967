package unnamed;

// Listens to playlist loads for its owner.
public final class ListenerBridge implements PlaylistListener {
    public final TrackerOwner owner;

    public ListenerBridge(TrackerOwner trackerOwner) {
        owner = trackerOwner;
    }
}
