// Stand-in for the WebView plugin's JavaScriptChannel. The Dart side that receives each message
// is stood for by the receiver given to the constructor.
package io.flutter.plugins.webviewflutter;

import java.util.function.Consumer;

public class JavaScriptChannel {
    public final Consumer<String> dartReceiver;

    public JavaScriptChannel(Consumer<String> receiver) {
        dartReceiver = receiver;
    }

    // Hands a message posted by JavaScript to the Dart side.
    public static void a(JavaScriptChannel channel, String message) {
        channel.dartReceiver.accept(message);
    }
}
