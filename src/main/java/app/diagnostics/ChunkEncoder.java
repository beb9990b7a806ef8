package app.diagnostics;

import java.io.IOException;
import java.nio.ByteBuffer;

/** A frame: the length (4 bytes, big-endian), then the bytes. */
public final class ChunkEncoder extends BaseEncoder {
    public ChunkEncoder(BaseEncoder next) {
        super(next);
    }

    @Override
    public byte[] encode(byte[] data) throws IOException {
        byte[] inner = super.encode(data);
        return ByteBuffer.allocate(4 + inner.length).putInt(inner.length).put(inner).array();
    }
}
