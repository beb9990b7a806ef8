/*
 * Runs on the dispatcher's looper. It turns each message with code 21 into one text record
 * appended to the event file, made of the record's name, start value, end value and encrypted JSON
 * parameters, joined by commas and ended by a semicolon. After each write it offers a token to a
 * capacity-one queue, so repeated events leave at most one pending signal. Failures in encryption,
 * JSON building and file I/O are swallowed, so a failed step degrades or drops part of the record
 * instead of stopping the thread.
 */
package app.tracker;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventHandler extends Handler {
    public final SessionConfig config;
    public final ReportQueue queue;
    public int retries = 0;
    public final EventStore store;

    public EventHandler(Looper looper, TrackerContext trackerContext) {
        super(looper);
        this.queue = trackerContext.eventQueue;
        this.config = trackerContext.sessionConfig;
        ContextHolder contextHolder = ContextHolder.INSTANCE;
        this.store = new EventStore(contextHolder.context, contextHolder.appKey);
        try {
            // Blocks construction until the preferences have loaded. The value read is discarded,
            // and interruption or a failed load is ignored.
            trackerContext.prefs.prefsFuture.get().getLong("FM_last_time", 0L);
        } catch (InterruptedException | ExecutionException ignored) {
        }
    }

    @Override
    public final void handleMessage(Message message) {
        // Messages with any other code are ignored.
        if (message.what == 21) {
            EventRecord eventRecord = (EventRecord) message.obj;
            StringBuilder sb = new StringBuilder();
            String name = eventRecord.name;
            // A null or empty name is skipped, so a record can begin with its start value.
            if (!TextUtils.isEmpty(name)) {
                sb.append(name);
                sb.append(",");
            }
            Long startValue = eventRecord.startValue;
            if (startValue != null) {
                sb.append(startValue);
                sb.append(",");
            }
            Long endValue = eventRecord.endValue;
            if (endValue != null) {
                sb.append(endValue);
                sb.append(",");
            }
            Map<String, String> map = eventRecord.params;
            if (map != null && map.size() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        jsonObject.put(entry.getKey(), entry.getValue());
                    }
                    String str = jsonObject.toString();
                    try {
                        // If encryption throws, the plain JSON text is written instead. The
                        // encrypted bytes are turned back into a string using the same charset.
                        str = new String(ByteCipher.INSTANCE.encrypt(str.getBytes(CharsetConfig.CHARSET)), CharsetConfig.CHARSET);
                    } catch (Exception ignored) {
                    }
                    sb.append(str);
                    sb.append(",");
                } catch (JSONException ignored) {
                }
            }
            // Replaces the final comma with the terminator. For example, start 5 and end 9 with
            // nothing else gives "5,9," and then "5,9;". A record with no fields stays empty.
            if (sb.length() > 0) {
                sb.setLength(sb.length() - 1);
                sb.append(";");
            }
            String line = sb.toString();
            int length = line.getBytes(CharsetConfig.CHARSET).length;
            // Only warns. The oversized record is still written in full.
            if (length >= 1024) {
                Log.w("OpenInstall", String.format("效果点 %s 过长 : %d", name, length));
            }
            File file = this.store.file;
            try {
                // Creating the directories and the file is best effort. If it fails, the writer
                // below may fail too, and that failure is also ignored.
                File parentFile = file.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
                file.createNewFile();
            } catch (Exception ignored) {
            }
            BufferedWriter bufferedWriter = null;
            FileWriter fileWriter = null;
            try {
                // Opens in append mode, so earlier records are kept. No newline is written, so
                // records are delimited only by ';'.
                fileWriter = new FileWriter(file, true);
                bufferedWriter = new BufferedWriter(fileWriter);
                bufferedWriter.write(line);
                bufferedWriter.flush();
            } catch (IOException ignored) {
            } catch (Throwable th) {
                // Closes both writers and rethrows any error that is not an IOException. The
                // normal path closes them below instead.
                try {
                    if (bufferedWriter != null) {
                        bufferedWriter.close();
                    }
                    if (fileWriter != null) {
                        fileWriter.close();
                    }
                } catch (IOException ignored) {
                }
                throw th;
            }
            try {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException ignored) {
            }
            // offer does not block. If the queue already holds the token, it returns false and no
            // second signal is queued.
            this.queue.queue.offer(this.queue.lock);
        }
    }
}
