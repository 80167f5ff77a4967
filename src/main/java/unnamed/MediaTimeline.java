package unnamed;

import java.util.Map;

// A timeline of periods, each known by its uid and placed at a position in its window.
public class MediaTimeline {
    public final Map<Object, Long> periodPositionsInWindowUs;

    public MediaTimeline(Map<Object, Long> positionsInWindowUs) {
        periodPositionsInWindowUs = positionsInWindowUs;
    }

    public boolean isEmpty() {
        return periodPositionsInWindowUs.isEmpty();
    }

    public PeriodInfo getPeriodByUid(Object periodUid, PeriodInfo period) {
        period.positionInWindowUs = periodPositionsInWindowUs.get(periodUid);
        return period;
    }
}
