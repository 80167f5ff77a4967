package unnamed;

import java.util.Collections;
import java.util.Map;

public final class MediaPeriodImpl {
    public static final Map<String, String> STATIC_HEADERS = Collections.emptyMap();

    public MediaIndex index;

    public void onIndexReady(MediaIndex mediaIndex) {
        index = mediaIndex;
    }
}
