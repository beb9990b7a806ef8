/*
 * Queues uploads of report records on TaskRunner and performs them in UploadTask. A single
 * record's payload, or the payloads of a list joined into one array, goes through uploadBytes
 * under a random-plus-clock key with event type "e". Mode 3 of UploadTask instead sets up a filter
 * chain and a file-backed timed cache, then calls Uploader.dispatch. The class lock on
 * ReportUploader lets only one byte upload from these tasks run at a time. The two static fields
 * are read only when building the mode 3 file cache.
 */
package app.diagnostics;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.filters.PassThroughFilter;

public final class ReportUploader {
    /**
     * Multiplied by 1024 for the mode 3 FileCache; for example, 20 gives 20480.
     */
    public static int bufferSizeKb;
    public static boolean uploading;

    /**
     * Sends data with event type "e", using BaseEncoder(0) when configure sets no encoder.
     * Failures are logged, not thrown.
     */
    public static void uploadBytes(Context context, byte[] data) {
        UploadConfig config = ConfigLoader.create();
        ConfigLoader.configure(context, config, "e", 1000, 307200, "2");
        if (config.encoder == null) {
            config.encoder = new BaseEncoder(0);
        }

        // A random number from 0 to 99 followed by the nanosecond clock; for example, 42 and
        // 123456789 give "42123456789".
        String key = Integer.toString(new Random().nextInt(100)) + Long.toString(System.nanoTime());

        try {
            Uploader.send(key, data, config);
        } catch (Throwable t) {
            ErrorLogger.log("stm", "wts", t);
        }
    }

    /**
     * Holds the class lock only while queueing; the upload itself runs later in the task.
     */
    public static synchronized void uploadRecord(UploadRecord record, Context context) {
        TaskRunner.instance.execute(new UploadTask(context, record));
    }

    public synchronized static void uploadList(Context context, ArrayList<UploadRecord> records) {
        try {
            // A null or empty list queues nothing, and any failure while queueing is swallowed.
            if (records == null || records.size() == 0) {
                return;
            }
            TaskRunner.instance.execute(new UploadTask(context, records));
        } catch (Throwable t) {
        }
    }

    /**
     * Mode 1 sends one record, mode 2 sends a list joined into one array, and mode 3 dispatches a
     * cached upload; any other mode does nothing. Mode 3 is reached only through the (Context,
     * int) constructor.
     */
    public static final class UploadTask extends BackgroundTask {
        public final Context context;
        public UploadRecord record;
        public List<UploadRecord> records;
        public final int mode;

        public UploadTask(Context ctx, UploadRecord record) {
            this(ctx, 1);
            this.record = record;
        }

        public UploadTask(Context ctx, ArrayList<UploadRecord> records) {
            this(ctx, 2);
            this.records = records;
        }

        /**
         * Base constructor; record and records stay null unless one of the other two constructors
         * sets them.
         */
        public UploadTask(Context ctx, int mode) {
            this.context = ctx;
            this.mode = mode;
        }

        @Override
        public final void run() {
            if (this.mode == 1) {
                try {
                    if (this.context != null && this.record != null) {
                        // Taking the class lock here keeps this upload from overlapping the mode 2
                        // batch upload, which takes the same lock.
                        synchronized (ReportUploader.class) {
                            if (this.context != null && this.record != null) {
                                ReportUploader.uploadBytes(this.context, this.record.payload());
                            }
                        }
                    }
                } catch (Throwable t) {
                    ErrorLogger.log("stm", "as", t);
                }
            } else if (this.mode == 2) {
                try {
                    synchronized (ReportUploader.class) {
                        if (this.records != null && this.context != null) {
                            // If joining throws, batchData stays empty and an empty upload is
                            // still sent.
                            byte[] batchData = new byte[0];
                            ByteArrayOutputStream bos = null;

                            try {
                                bos = new ByteArrayOutputStream();
                                // Null records are skipped; the other payloads are appended in
                                // list order with nothing between them.
                                for (UploadRecord record : this.records) {
                                    if (record != null) {
                                        bos.write(record.payload());
                                    }
                                }
                                batchData = bos.toByteArray();
                            } catch (Throwable t) {
                                ErrorLogger.log("stm", "aStB", t);
                            } finally {
                                if (bos != null) {
                                    try {
                                        bos.close();
                                    } catch (Throwable t) {
                                        t.printStackTrace();
                                    }
                                }
                            }

                            ReportUploader.uploadBytes(this.context, batchData);
                        }
                    }
                } catch (Throwable t) {
                    ErrorLogger.log("stm", "apb", t);
                }
            } else if (this.mode == 3) {
                try {
                    if (this.context == null) {
                        return;
                    }

                    UploadConfig config = ConfigLoader.create();
                    ConfigLoader.configure(this.context, config, "e", 1000, 307200, "2");
                    // Sets a default filter chain only when configure left none.
                    if (config.filters == null) {
                        config.filters = new FilterHolder(
                                new DeviceHeaderFilter(this.context,
                                        new FilterChain(
                                                new GzipFilter(
                                                        new PassThroughFilter()))));
                    }

                    // The TTL is always forced to one hour, overriding configure; the key falls
                    // back to "cKey" only when configure left it empty.
                    config.cacheTtl = 3600000;
                    if (TextUtils.isEmpty(config.cacheKey)) {
                        config.cacheKey = "cKey";
                    }

                    // Builds the file-backed cache only when none is configured, sizing it from
                    // bufferSizeKb and passing the uploading flag.
                    if (config.cache == null) {
                        config.cache = new TimedCache(this.context, config.cacheTtl, config.cacheKey,
                                new CacheCodec(config.keyId,
                                        new FileCache(this.context, ReportUploader.uploading,
                                                20480, 20480, "staticUpdate", ReportUploader.bufferSizeKb * 1024)));
                    }

                    Uploader.dispatch(config);
                } catch (Throwable t) {
                    ErrorLogger.log("stm", "usd", t);
                }
            }
        }
    }
}
