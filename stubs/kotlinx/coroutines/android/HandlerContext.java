// Stand-in for kotlinx-coroutines-android's HandlerContext: a dispatcher that runs blocks on an
// Android Handler.
package kotlinx.coroutines.android;

import android.os.Handler;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import unnamed.ResumableContinuation;

public final class HandlerContext extends CoroutineDispatcher {
    public final Handler handler;

    public HandlerContext(Handler h) {
        handler = h;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        handler.post(block);
    }

    // Resumes the continuation with Unit, without dispatching, on this context.
    public static void a(ResumableContinuation continuation, HandlerContext context) {
        continuation.resumeUndispatched(context, Unit.INSTANCE);
    }
}
