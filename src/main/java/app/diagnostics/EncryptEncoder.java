package app.diagnostics;

import android.util.Base64;

import java.io.IOException;

/** Base64, so the body is text-safe; no key. */
public final class EncryptEncoder extends BaseEncoder {
    public EncryptEncoder(BaseEncoder next) {
        super(next);
    }

    @Override
    public byte[] encode(byte[] data) throws IOException {
        return Base64.encode(super.encode(data), Base64.NO_WRAP);
    }
}
