package app.diagnostics;

import java.io.IOException;

/** What an upload takes its bytes from. A cache that keeps no time is always due. */
public abstract class Cache {
    public abstract byte[] data() throws IOException;

    public void clear() {
    }

    public boolean due() {
        return true;
    }

    /** Stores the time of an upload. */
    public void stamp() {
    }
}
