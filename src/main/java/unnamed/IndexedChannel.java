package unnamed;

// The channel at one index of a provider.
public final class IndexedChannel {
    public final ChannelProvider provider;
    public final int index;

    public IndexedChannel(ChannelProvider provider, int index) {
        this.provider = provider;
        this.index = index;
    }
}
