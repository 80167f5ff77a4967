/*
 * A scoped coroutine whose childCancelled always returns false, so a cancelled child is not taken
 * up as a cancellation of this scope.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class NonCancellingChildScope extends ScopedCoroutine {
    public NonCancellingChildScope(CoroutineContext coroutineContext, Continuation<Object> continuation) {
        super(coroutineContext, continuation);
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        return false;
    }
}
