/*
 * Is told of each PendingEvent through a call to onEvent.
 */
package unnamed;

public interface EventReceiver {
    void onEvent(PendingEvent event);
}
