/*
 * Holds a Flutter EventChannel sink, which is null until something sets it.
 */
package unnamed;

import io.flutter.plugin.common.EventChannel;

public final class OrientationStreamHandler {
    public EventChannel.EventSink eventSink;
}
