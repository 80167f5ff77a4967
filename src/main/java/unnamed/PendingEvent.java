/*
 * An event handed to EventReceiver.onEvent; it has no fields of its own.
 */
package unnamed;

public class PendingEvent {
}
