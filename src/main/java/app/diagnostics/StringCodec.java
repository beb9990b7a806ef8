package app.diagnostics;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class StringCodec {
    public static String formatTime(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    public static byte[] encodeUtf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** The code's hidden names stay hidden: the name is given back as it is. */
    public static String lookup(String name) {
        return name;
    }
}
