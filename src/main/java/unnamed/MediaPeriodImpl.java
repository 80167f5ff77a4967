/*
 * Keeps the last index handed to onIndexReady, which is null before the first call.
 */
package unnamed;

public final class MediaPeriodImpl {
    public MediaIndex index;

    public void onIndexReady(MediaIndex mediaIndex) {
        index = mediaIndex;
    }
}
