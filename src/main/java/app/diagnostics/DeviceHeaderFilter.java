package app.diagnostics;

import android.content.Context;

import java.io.IOException;

import app.filters.PassThroughFilter;

/** Puts the device facts and a line break in front of the bytes. */
public final class DeviceHeaderFilter extends PassThroughFilter {
    private final Context context;

    public DeviceHeaderFilter(Context context, PassThroughFilter next) {
        super(next);
        this.context = context;
    }

    @Override
    public byte[] apply(byte[] data) throws IOException {
        SystemInfoUtil.refresh(context);
        byte[] head = StringCodec.encodeUtf8(SystemInfoUtil.facts + "\n");
        byte[] out = new byte[head.length + data.length];
        System.arraycopy(head, 0, out, 0, head.length);
        System.arraycopy(data, 0, out, head.length, data.length);
        return super.apply(out);
    }
}
