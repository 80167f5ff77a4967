/*
 * Reports a request as made once its task state completes.
 */
package unnamed;

public final class CompletableTask extends CancelSignal {
    public final TaskState completion = new TaskState();

    @Override
    public final boolean isRequested() {
        return completion.isComplete();
    }

    @Override
    public final CompletableTask addRequestListener(MultiListener callback) {
        MultiListener wrappedCallback = new MultiListener(13, callback);
        // Listeners run on the main executor only after completion succeeds.
        completion.addSuccessListener(ExecutorSet.MAIN, wrappedCallback);
        return this;
    }
}
