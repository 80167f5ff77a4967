/*
 * Wraps a ByteBuffer as a Rewinder, and the factory builds one from any ByteBuffer data handed to
 * it.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferHolder implements Rewinder {
    public final ByteBuffer buffer;

    public ByteBufferHolder(ByteBuffer byteBuffer) {
        buffer = byteBuffer;
    }

    /**
     * Each call sets position back to 0 and leaves the limit unchanged, so every reader starts at
     * the first byte.
     */
    @Override
    public final Object rewindAndGet() {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    /**
     * Nothing is released here.
     */
    @Override
    public final void cleanup() {}

    public static class ByteBufferFactory implements RewinderFactory {
        @Override
        public final Class getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public final Rewinder build(Object data) {
            return new ByteBufferHolder((ByteBuffer) data);
        }
    }
}
