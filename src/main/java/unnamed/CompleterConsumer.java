/*
 * Receives a FutureCompleter, whose future it can then complete through set.
 */
package unnamed;

public interface CompleterConsumer {
    void attach(FutureCompleter completer);
}
