/*
 * A type with no methods, implemented by ListenerBridge.
 */
package unnamed;

public interface PlaylistListener {
}
