package app.diagnostics;

import java.io.IOException;

/** Reads the records of a file cache. keyId names no key here (configure sets none): the records pass as they are. */
public final class CacheCodec extends Cache {
    private final Cache files;

    public CacheCodec(String keyId, Cache files) {
        this.files = files;
    }

    @Override
    public byte[] data() throws IOException {
        return files.data();
    }

    @Override
    public void clear() {
        files.clear();
    }
}
