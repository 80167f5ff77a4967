/*
 * Maps Flutter device orientations to the names of the enum values on the Dart side.
 */
package unnamed;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

public final class OrientationCodec {
    // The name that the Dart side gives each orientation.
    public static String encode(PlatformChannel.DeviceOrientation orientation) {
        // Each of the four constants maps to "DeviceOrientation." plus its camel-case name; for
        // example, LANDSCAPE_LEFT gives "DeviceOrientation.landscapeLeft".
        return switch (orientation) {
            case PORTRAIT_UP -> "DeviceOrientation.portraitUp";
            case PORTRAIT_DOWN -> "DeviceOrientation.portraitDown";
            case LANDSCAPE_LEFT -> "DeviceOrientation.landscapeLeft";
            case LANDSCAPE_RIGHT -> "DeviceOrientation.landscapeRight";
        };
    }
}
