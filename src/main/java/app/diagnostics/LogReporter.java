package app.diagnostics;

import android.util.Log;

public final class LogReporter {
    public static void log(String tag, String where, Throwable t) {
        Log.w(tag, where, t);
    }
}
