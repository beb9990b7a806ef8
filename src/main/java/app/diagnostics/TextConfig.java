package app.diagnostics;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class TextConfig {
    public static final Charset defaultCharset = StandardCharsets.UTF_8;
}
