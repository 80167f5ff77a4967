package unnamed;

public class IndexedChannelSource extends ChannelSourceBase {
    public final ChannelProvider source;
    public final int channelIndex;

    public IndexedChannelSource(ChannelProvider provider, ChannelLayout layout, int i) {
        source = provider;
        // The layout is read at i + 1, so i = 0 takes the layout's entry 1.
        channelIndex = layout.channelAt(i + 1);
    }

    @Override
    public final IndexedChannel open() {
        return new IndexedChannel(source, channelIndex);
    }
}
