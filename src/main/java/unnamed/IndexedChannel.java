package unnamed;

// The channel at one index of a provider.
public final class IndexedChannel {
    public final ChannelProvider provider;
    public final int index;

    public IndexedChannel(ChannelProvider channelProvider, int i) {
        provider = channelProvider;
        index = i;
    }
}
