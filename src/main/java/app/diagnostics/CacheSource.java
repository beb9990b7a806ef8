package app.diagnostics;

import android.content.Context;

/** The device facts. */
public final class CacheSource extends Cache {
    private final Context context;

    public CacheSource(Context context) {
        this.context = context;
    }

    @Override
    public byte[] data() {
        SystemInfoUtil.refresh(context);
        return StringCodec.encodeUtf8(SystemInfoUtil.facts);
    }
}
