package app.tracker;

import android.util.Base64;

/**
 * Makes stored bytes text-safe: Base64, with no key.
 */
public final class ByteCipher {
    public static final ByteCipher INSTANCE = new ByteCipher();

    public final byte[] encrypt(byte[] bytes) {
        return Base64.encode(bytes, Base64.NO_WRAP);
    }
}
