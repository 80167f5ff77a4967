package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

// The continuation of a suspended coroutine, resumed through its delegate.
public class ResumableContinuation extends CancellableContinuationImpl<Object> {
    public ResumableContinuation(Continuation<Object> delegate, int resumeMode) {
        super(delegate, resumeMode);
    }
}
