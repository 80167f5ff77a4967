/*
 * Maps each index to an int channel value, one call per index.
 */
package unnamed;

public interface ChannelLayout {
    int channelAt(int index);
}
