/*
 * Scans the system ANR trace file for the main thread's stack. Once a line matches one of the
 * registered SDK tags, it keeps the last ten lines and sends them as a severity 2 "ANR" report.
 * report builds quoted key-value pairs from SDK fields and device network details, keys them by a
 * digest of the detail text, picks an event type from the severity and passes the bytes to
 * Uploader. The two start methods each keep a weakly referenced cache and queue a CacheUpdateTask
 * on TaskRunner. The static fields hold state shared across calls: the line buffer and its
 * position, the match flag and count, and the matched SDK.
 */
package app.diagnostics;

import android.content.Context;
import android.os.Looper;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Vector;

public final class AnrReporter {
    /**
     * Holds the most recent main-thread trace lines; lineCount is the next slot to write and wraps
     * from 10 back to 0.
     */
    public static final String[] traceLines = new String[10];
    public static int lineCount = 0;
    public static boolean enabled = true;
    /**
     * Set when a trace line matches an SDK tag; after that, lines are counted in matchCount
     * instead of being tested again.
     */
    public static boolean matched = false;
    /**
     * Reading stops when this reaches 5, so the buffer ends with the matching line and the six
     * lines after it, plus up to three lines before it.
     */
    public static int matchCount = 0;
    /**
     * The SDK whose tag matched; no report is sent while this is null.
     */
    public static SdkIdParams appInfo = null;
    /**
     * Weak references let the caches be collected between calls; the start methods build new ones
     * when they find them cleared.
     */
    public static WeakReference<Cache> secondaryCache;
    public static WeakReference<Cache> mainCache;

    /**
     * Reads at most the final 1,024,000 bytes of /data/anr/traces.txt and reports the buffered
     * lines only if a tag matched. It returns early when no SDK is registered or the file does not
     * exist.
     */
    public static void collectAnrTraces(Context context) {
        Vector<SdkIdParams> sdkList = SdkRegistry.sdkList;

        try {
            // Reads the registry list while holding the main Looper's monitor; if that throws, the
            // list is read again without the lock.
            synchronized (Looper.getMainLooper()) {
                sdkList = SdkRegistry.sdkList;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            sdkList = SdkRegistry.sdkList;
        }

        // With no registered SDKs there are no tags to match, so the file is not opened.
        if (sdkList == null || sdkList.size() == 0) {
            return;
        }

        String traceResult  = null;
        FileInputStream fis = null;
        TraceReader reader  = null;

        try {
            File anrFile = new File("/data/anr/traces.txt");
            if (!anrFile.exists()) {
                return;
            }

            fis = new FileInputStream(anrFile);
            int available = fis.available();

            // only the last part of a large trace file is read
            if (available > 1024 * 1000) {
                // Example: with 1,500,000 bytes available, 476,000 are skipped, so reading starts
                // 1,024,000 bytes before the end.
                fis.skip(available - (1024 * 1000));
            }

            reader = new TraceReader(fis, TextConfig.defaultCharset);
            boolean inMainTrace = false;

            // The two breaks are the only exits inside the loop; reaching the end of the file
            // leaves it through the EOFException handler.
            while (true) {
                String line = reader.readLine().trim();
                // A line containing "pid" starts a process section. Lines are skipped up to the
                // quoted "main" thread header, which becomes the first buffered line.
                if (line.contains("pid")) {
                    while (!line.startsWith("\"main\"")) {
                        line = reader.readLine();
                    }
                    inMainTrace = true;
                }

                // A blank line after the main thread's header ends its stack and ends the scan.
                if (line.equals("") && inMainTrace) {
                    break;
                }

                if (inMainTrace) {
                    // ring buffer of the last ten lines
                    try {
                        if (lineCount > 9) {
                            lineCount = 0;
                        }
                        traceLines[lineCount++] = line;
                    } catch (Throwable t) {
                        ErrorLogger.log("alg", "aDa", t);
                    }

                    if (matchCount == 5) {
                        break;
                    }

                    if (!matched) {
                        Iterator<SdkIdParams> it = sdkList.iterator();
                        while (it.hasNext()) {
                            SdkIdParams params = it.next();
                            String tag = params.tag();
                            // The assignment inside the condition stores each tag's result in
                            // matched. The loop stops at the first matching tag and records its
                            // SDK.
                            if (matched = SdkRegistry.matches(line, tag)) {
                                appInfo = params;
                                break;
                            }
                        }
                    } else {
                        // Counts the lines stored after the match; the check above stops reading
                        // once five have been counted.
                        matchCount++;
                    }
                }
            }
        } catch (EOFException e) {
            // end of the trace file
        } catch (FileNotFoundException e) {
        } catch (Throwable t) {
            ErrorLogger.log("alg", "getA", t);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable closeError) {
                    ErrorLogger.log("alg", "getA", closeError);
                }
            }

            if (fis != null) {
                try {
                    fis.close();
                } catch (Throwable closeError) {
                    ErrorLogger.log("alg", "getA", closeError);
                }
            }
        }

        // The buffered lines are joined with no separator between them.
        if (matched) {
            StringBuilder sb = new StringBuilder();

            try {
                // Rebuilds the lines oldest first: slots lineCount to 9, then 0 to lineCount minus
                // 1. Slots never written are skipped.
                for (int i = lineCount; i < 10; ++i) {
                    if (traceLines[i] != null) {
                        sb.append(traceLines[i]);
                    }
                }

                for (int i = 0; i < lineCount; ++i) {
                    sb.append(traceLines[i]);
                }
            } catch (Throwable t) {
                ErrorLogger.log("alg", "gLI", t);
            }

            traceResult = sb.toString();
        }

        // Only a non-empty trace with a known SDK is reported, as severity 2, which report maps to
        // event type "d".
        if (traceResult != null && !"".equals(traceResult) && appInfo != null) {
            report(context, appInfo, 2, "ANR", traceResult);
        }
    }

    /**
     * Builds quoted "key":"value" pairs without enclosing braces, then uploads them keyed by a hex
     * digest of details. Severities 1, 2 and 0 map to event types "b", "d" and "c"; any other
     * value returns before anything is sent.
     */
    public static void report(Context ctx, SdkIdParams sdk, int severity, String errorTag, String details) {
        String timestamp = StringCodec.formatTime("yyyyMMdd HH:mm:ss:SSS", System.currentTimeMillis());
        StringBuilder sb = new StringBuilder();

        try {
            // linkMode and mnc are always sent empty. The network fields keep -1 or an empty
            // string when their DeviceUtil lookup throws.
            String linkMode = "";
            int networkType = -1;
            String carrierName = "";
            String mnc = "";
            int carrier = -1;

            sb.append("\"sim\":\"")
                    .append(linkMode)
                    .append("\",\"sdkversion\":\"")
                    .append(sdk.sdkVersion())
                    .append("\",\"product\":\"")
                    .append(sdk.product())
                    .append("\",\"ed\":\"")
                    .append(sdk.edition());

            // Each device lookup has its own handler, so one failure does not drop the fields that
            // follow it.
            try {
                networkType = DeviceUtil.networkType(ctx);
            } catch (Throwable t) {
                t.printStackTrace();
            }

            sb.append("\",\"nt\":\"").append(networkType);

            try {
                carrierName = DeviceUtil.operatorName(ctx);
            } catch (Throwable t) {
                t.printStackTrace();
            }

            sb.append("\",\"np\":\"")
                    .append(carrierName)
                    .append("\",\"mnc\":\"")
                    .append(mnc)
                    .append("\",\"ant\":\"");

            try {
                carrier = DeviceUtil.carrierType(ctx);
            } catch (Throwable t) {
                t.printStackTrace();
            }

            sb.append(carrier).append("\"");
        } catch (Throwable t) {
            t.printStackTrace();
        }

        try {
            SystemInfoUtil.refresh(ctx);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Example for an ANR: the device fields followed by ,"timestamp":"<yyyyMMdd
        // HH:mm:ss:SSS>","et":"2","classname":"ANR","detail":"<trace>".
        String payload = new StringBuffer()
                .append(sb.toString())
                .append(",\"timestamp\":\"").append(timestamp).append("\"")
                .append(",\"et\":\"").append(severity).append("\"")
                .append(",\"classname\":\"").append(errorTag).append("\"")
                .append(",\"detail\":\"").append(details).append("\"")
                .toString();

        if (payload == null || "".equals(payload)) {
            return;
        }

        // the digest of the detail text is used as the upload key
        byte[] digest = null;
        // When details is null the digest stays null; a digest failure leaves an empty array
        // instead.
        if (details != null) {
            try {
                MessageDigest md = MessageDigest.getInstance(StringCodec.lookup("ETUQ1"));
                md.update(StringCodec.encodeUtf8(details));
                digest = md.digest();
            } catch (Throwable t) {
                t.printStackTrace();
                digest = new byte[0];
            }
        }

        String digestHex = null;
        try {
            digestHex = StringCodec.toHex(digest);
        } catch (Throwable t) {
            // If hex conversion throws, digestHex stays null and is still passed to Uploader.send.
            LogReporter.log("ut", "csb2h", t);
        }

        String eventType = null;
        if (severity == 1) {
            eventType = "b";
        } else if (severity == 2) {
            eventType = "d";
        } else {
            if (severity != 0) {
                return;
            }
            eventType = "c";
        }

        UploadConfig config = ConfigLoader.create();
        ConfigLoader.configure(ctx, config, eventType, 1000, 4096000, "1");

        // The default chain is used only when configure left no encoder; it nests BaseEncoder(1)
        // in GzipEncoder, ChunkEncoder and EncryptEncoder.
        if (config.encoder == null) {
            config.encoder = new EncryptEncoder(new ChunkEncoder(new GzipEncoder(new BaseEncoder(1))));
        }

        try {
            // Newlines become <br/> so multi-line detail text stays within one quoted value. Any
            // send failure is dropped silently.
            payload = payload.replaceAll("\n", "<br/>");
            Uploader.send(digestHex, StringCodec.encodeUtf8(payload), config);
        } catch (Throwable t) {
        }
    }

    /**
     * Reuses the one-hour (3,600,000 ms) cache keyed "hKey" while the weak reference still holds
     * it, otherwise builds a new one. It then queues an update task of type "d".
     */
    public static void startMainUpload(Context ctx) {
        if (mainCache == null || mainCache.get() == null) {
            TimedCache cache = new TimedCache(ctx, 3600000, "hKey", new CacheSource(ctx));
            mainCache = new WeakReference<Cache>(cache);
        }

        Cache cache = mainCache.get();
        TaskRunner.instance.execute(new CacheUpdateTask(ctx, cache, "d"));
    }

    /**
     * Works like startMainUpload, but with its own cache keyed "gKey" and tasks of type "b".
     */
    public static void startBackgroundUpload(Context ctx) {
        if (secondaryCache == null || secondaryCache.get() == null) {
            TimedCache cache = new TimedCache(ctx, 3600000, "gKey", new CacheSource(ctx));
            secondaryCache = new WeakReference<Cache>(cache);
        }

        Cache cache = secondaryCache.get();
        TaskRunner.instance.execute(new CacheUpdateTask(ctx, cache, "b"));
    }
}
