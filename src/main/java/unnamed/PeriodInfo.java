/*
 * A mutable holder that MediaTimeline.getPeriodByUid fills with a period's position.
 */
package unnamed;

public final class PeriodInfo {
    public long positionInWindowUs;
}
