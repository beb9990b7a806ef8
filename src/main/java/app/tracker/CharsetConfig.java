package app.tracker;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class CharsetConfig {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
}
