/*
 * A type with no methods, passed through ListenerRelay.
 */
package unnamed;

public interface RelayTarget {
}
