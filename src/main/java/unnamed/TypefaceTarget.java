/*
 * Receives a Typeface once it has been loaded.
 */
package unnamed;

import android.graphics.Typeface;

public interface TypefaceTarget {
    void onTypefaceLoaded(Typeface typeface);
}
