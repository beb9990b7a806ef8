package app.diagnostics;

import java.io.IOException;

public final class GzipEncoder extends BaseEncoder {
    public GzipEncoder(BaseEncoder next) {
        super(next);
    }

    @Override
    public byte[] encode(byte[] data) throws IOException {
        return GzipFilter.gzip(super.encode(data));
    }
}
