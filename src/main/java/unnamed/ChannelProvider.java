/*
 * A type with no methods; IndexedChannel pairs one with an index.
 */
package unnamed;

public interface ChannelProvider {
}
