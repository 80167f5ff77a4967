/*
 * An event passed to EventConsumer.accept; it has no fields or methods.
 */
package unnamed;

public class ConsumedEvent {
}
