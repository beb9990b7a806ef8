/*
 * Wraps the background load of shared preferences, so that callers can block on get() until it
 * completes.
 */
package app.tracker;

import android.content.SharedPreferences;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class ConfigFuture {
    public final Future<SharedPreferences> prefsFuture;

    public ConfigFuture(FutureTask futureTask) {
        this.prefsFuture = futureTask;
    }
}
