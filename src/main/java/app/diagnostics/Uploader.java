package app.diagnostics;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class Uploader {
    /** POSTs data, encoded through config.encoder, to the configured address. */
    public static void send(String key, byte[] data, UploadConfig config) throws IOException {
        post(config, "key=" + key + "&enc=" + config.encoder.format, config.encoder.encode(data));
    }

    /** When config.cache is due: sends what it holds through config.filters, clears it, stores the time. */
    public static void dispatch(UploadConfig config) throws IOException {
        Cache cache = config.cache;
        if (!cache.due()) {
            return;
        }
        post(config, "key=" + config.cacheKey, config.filters.apply(cache.data()));
        cache.clear();
        cache.stamp();
    }

    private static void post(UploadConfig config, String query, byte[] body) throws IOException {
        URL url = new URL(config.url + "?type=" + config.eventType + "&v=" + config.version + "&" + query);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("upload answered " + conn.getResponseCode());
            }
        } finally {
            conn.disconnect();
        }
    }
}
