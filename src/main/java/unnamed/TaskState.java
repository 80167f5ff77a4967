package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

// A task's outcome, a result or an exception, as its future holds it.
public class TaskState {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public boolean isComplete() {
        return future.isDone();
    }

    public void setResult(Object result) {
        future.complete(result);
    }

    public void setException(Exception e) {
        future.completeExceptionally(e);
    }

    // The listener runs on the executor once the task has succeeded, at once if it already has.
    public void addSuccessListener(Executor executor, MultiListener listener) {
        future.thenAcceptAsync(listener::onSuccess, executor);
    }
}
