package app.filters;

import java.io.IOException;

/**
 * Gives the bytes as they are to the next filter, or back when it is the last. Filters that
 * change the bytes extend it and change them before they pass them on.
 */
public class PassThroughFilter {
    private final PassThroughFilter next;

    public PassThroughFilter() {
        this(null);
    }

    protected PassThroughFilter(PassThroughFilter next) {
        this.next = next;
    }

    public byte[] apply(byte[] data) throws IOException {
        return next == null ? data : next.apply(data);
    }
}
