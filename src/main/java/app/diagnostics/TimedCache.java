package app.diagnostics;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

/** Due when the time stored under key is older than ttl, or was never stored. */
public final class TimedCache extends Cache {
    private final SharedPreferences prefs;
    private final long ttl;
    private final String key;
    private final Cache source;

    public TimedCache(Context ctx, long ttl, String key, Cache source) {
        this.prefs = ctx.getSharedPreferences("diagnostics", Context.MODE_PRIVATE);
        this.ttl = ttl;
        this.key = key;
        this.source = source;
    }

    @Override
    public boolean due() {
        return System.currentTimeMillis() - prefs.getLong(key, 0) > ttl;
    }

    @Override
    public void stamp() {
        prefs.edit().putLong(key, System.currentTimeMillis()).commit();
    }

    @Override
    public byte[] data() throws IOException {
        return source.data();
    }

    @Override
    public void clear() {
        source.clear();
    }
}
