/*
 * Holds a Flutter method-call result that is waiting to be answered, null until set.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

public final class BarcodeResultHandler {
    public MethodChannel.Result pendingResult;
}
