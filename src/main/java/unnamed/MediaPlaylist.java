/*
 * Holds a playlist's Uri, which is fixed at construction.
 */
package unnamed;

import android.net.Uri;

public final class MediaPlaylist {
    public final Uri uri;

    public MediaPlaylist(Uri playlistUri) {
        uri = playlistUri;
    }
}
