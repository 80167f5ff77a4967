/*
 * A CompletableFuture of Object values that adds no behavior of its own.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

public class CancellableFuture extends CompletableFuture<Object> {
}
