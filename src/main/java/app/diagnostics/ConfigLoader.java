package app.diagnostics;

import android.content.Context;

public final class ConfigLoader {
    /** The setting that holds the upload address. */
    public static final String URL_PROPERTY = "app.diagnostics.url";

    public static UploadConfig create() {
        return new UploadConfig();
    }

    public static void configure(Context ctx, UploadConfig config, String eventType, int countLimit, int sizeLimit, String version) {
        config.eventType = eventType;
        config.countLimit = countLimit;
        config.sizeLimit = sizeLimit;
        config.version = version;
        config.url = System.getProperty(URL_PROPERTY);
    }
}
