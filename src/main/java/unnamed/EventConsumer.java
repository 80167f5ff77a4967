/*
 * Accepts ConsumedEvent instances that callers pass to it one at a time.
 */
package unnamed;

public interface EventConsumer {
    void accept(ConsumedEvent event);
}
