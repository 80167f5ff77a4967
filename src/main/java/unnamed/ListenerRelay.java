/*
 * Relays a target to an implementation; the static relay method just calls onRelay on the given
 * relay.
 */
package unnamed;

public interface ListenerRelay {
    void onRelay(RelayTarget target);

    static void relay(RelayTarget target, ListenerRelay relay) {
        relay.onRelay(target);
    }
}
