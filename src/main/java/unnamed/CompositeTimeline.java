package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

// A timeline made of the periods of its child timelines, in order.
public final class CompositeTimeline extends MediaTimeline {
    public final MediaTimeline[] childTimelines;

    public CompositeTimeline(MediaTimeline... children) {
        super(new LinkedHashMap<>());
        childTimelines = children;
        for (MediaTimeline child : children) {
            periodPositionsInWindowUs.putAll(child.periodPositionsInWindowUs);
        }
    }
}
