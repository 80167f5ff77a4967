package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferHolder implements Rewinder {
    public final ByteBuffer buffer;

    public ByteBufferHolder(ByteBuffer byteBuffer) {
        buffer = byteBuffer;
    }

    /**
     * Each call resets the position to 0, so every reader starts at the first byte. The limit is
     * left unchanged.
     */
    @Override
    public final Object rewindAndGet() {
        ByteBuffer byteBuffer = buffer;
        ((Buffer) byteBuffer).position(0);
        return byteBuffer;
    }

    /**
     * Nothing is released, since the buffer stays with its owner.
     */
    @Override
    public final void cleanup() {}

    public static class ByteBufferFactory implements RewinderFactory {
        @Override
        public final Class getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public final Rewinder build(Object obj) {
            ByteBuffer byteBuffer = (ByteBuffer) obj;
            return new ByteBufferHolder(byteBuffer);
        }
    }
}
