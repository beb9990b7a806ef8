package app.diagnostics;

import java.io.IOException;

/**
 * The innermost encoder gives the data as they are; each wrapper encodes what the one it wraps
 * gives. format (sent with the upload) tells the receiver which chain was used.
 */
public class BaseEncoder {
    public final int format;
    private BaseEncoder next;

    public BaseEncoder(int format) {
        this.format = format;
    }

    BaseEncoder(BaseEncoder next) {
        this(next.format);
        this.next = next;
    }

    public byte[] encode(byte[] data) throws IOException {
        return next == null ? data : next.encode(data);
    }
}
