package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

// Keeps the latest load of each playlist that it tracks.
public final class PlaylistTracker {
    public final Map<Uri, PlaylistBundle> playlistBundles = new HashMap<>();

    public static final class PlaylistBundle {
        public final Uri uri;
        public String playlist;

        public PlaylistBundle(Uri playlistUri) {
            uri = playlistUri;
        }

        // Reads the playlist at the Uri, again if one is kept only when forced.
        public void loadPlaylist(boolean force) throws IOException {
            if (playlist != null && !force) {
                return;
            }
            try (InputStream in = new URL(uri.toString()).openStream()) {
                playlist = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
    }
}
