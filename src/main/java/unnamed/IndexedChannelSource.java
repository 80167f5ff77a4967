package unnamed;

public class IndexedChannelSource extends ChannelSourceBase {
    public final ChannelProvider source;
    public final int channelIndex;

    public IndexedChannelSource(ChannelProvider provider, ChannelLayout layout, int index) {
        source = provider;
        // The layout is read at index + 1, so index 0 takes the layout's entry 1.
        channelIndex = layout.channelAt(index + 1);
    }

    @Override
    public final IndexedChannel open() {
        return new IndexedChannel(source, channelIndex);
    }
}
