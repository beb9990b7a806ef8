package app.diagnostics;

import android.content.Context;

import app.filters.PassThroughFilter;

/** When the cache is due, uploads what it holds as an event of the type and stores the time. */
public final class CacheUpdateTask extends BackgroundTask {
    private final Context context;
    private final Cache cache;
    private final String type;

    public CacheUpdateTask(Context context, Cache cache, String type) {
        this.context = context;
        this.cache = cache;
        this.type = type;
    }

    @Override
    public void run() {
        try {
            UploadConfig config = ConfigLoader.create();
            ConfigLoader.configure(context, config, type, 1000, 307200, "1");
            config.cache = cache;
            config.filters = new PassThroughFilter();
            Uploader.dispatch(config);
        } catch (Throwable t) {
            ErrorLogger.log("cut", "run", t);
        }
    }
}
