/*
 * Process-wide singleton that carries the context and app key read by the tracker classes.
 */
package app.tracker;

import android.content.Context;

public final class ContextHolder {
    public static final ContextHolder INSTANCE = new ContextHolder();
    public Context context;
    public String appKey;
}
