/*
 * Builds the tracker's shared state: a report queue, session settings, and preferences loaded on a
 * single background thread and exposed through ConfigFuture. The context comes from ContextHolder.
 * A null context does not fail here; it fails inside the future instead. The first instance built
 * also creates the process-wide Bootstrap.
 */
package app.tracker;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public final class TrackerContext {
    public final ReportQueue eventQueue;
    public final ConfigFuture prefs;
    public final SessionConfig sessionConfig;

    public TrackerContext() {
        ContextHolder contextHolder = ContextHolder.INSTANCE;
        Context context = contextHolder.context;
        this.eventQueue = new ReportQueue();
        this.sessionConfig = new SessionConfig();
        Executor executor = Executors.newSingleThreadExecutor();
        PrefsLoader prefsLoader = new PrefsLoader(context);
        FutureTask futureTask = new FutureTask(prefsLoader);
        executor.execute(futureTask);
        this.prefs = new ConfigFuture(futureTask);
        // The double check on the volatile field ensures that only one Bootstrap is created, even
        // if several contexts are constructed concurrently.
        if (Bootstrap.instance == null) {
            synchronized (Bootstrap.class) {
                if (Bootstrap.instance == null) {
                    Bootstrap.instance = new Bootstrap(this, new ProviderFactory());
                }
            }
        }
    }
}
