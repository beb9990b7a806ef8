package app.diagnostics;

import android.util.Log;

public final class ErrorLogger {
    public static void log(String tag, String where, Throwable t) {
        Log.e(tag, where, t);
    }
}
