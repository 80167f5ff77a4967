package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// An SDP session description: its name, its attributes and its media sections.
public final class SessionDescription {
    public String sessionName;
    public final Map<String, String> attributes = new LinkedHashMap<>();
    public final List<Media> media = new ArrayList<>();

    public static final class Media {
        public final String mediaLine;
        public final Map<String, String> attributes = new LinkedHashMap<>();

        public Media(String line) {
            mediaLine = line;
        }
    }
}
