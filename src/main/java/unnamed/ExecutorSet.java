/*
 * Supplies an Executor that posts each command to the main thread's looper through a new Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ExecutorSet {
    public static final Executor MAIN = command -> new Handler(Looper.getMainLooper()).post(command);
}
