package unnamed;

// Completes the task state that it is, for its caller to read.
public final class ResultCompletionSource extends TaskState {
}
