// Stand-in for the media player's logger (obfuscated package), to android.util.Log.
package c6;

import android.util.Log;

public final class Logger {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
