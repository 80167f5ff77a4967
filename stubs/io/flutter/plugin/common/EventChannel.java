// Stand-in for Flutter's EventChannel: the sink that carries events to the Dart side.
package io.flutter.plugin.common;

public class EventChannel {
    public interface EventSink {
        void success(Object event);
    }
}
