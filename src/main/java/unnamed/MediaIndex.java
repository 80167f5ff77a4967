package unnamed;

/**
 * A value type with no fields, passed to MediaPeriodImpl.onIndexReady.
 */
public class MediaIndex {
}
