package app.diagnostics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import app.filters.PassThroughFilter;

public final class GzipFilter extends PassThroughFilter {
    public GzipFilter(PassThroughFilter next) {
        super(next);
    }

    @Override
    public byte[] apply(byte[] data) throws IOException {
        return super.apply(gzip(data));
    }

    static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bos)) {
            gz.write(data);
        }
        return bos.toByteArray();
    }
}
