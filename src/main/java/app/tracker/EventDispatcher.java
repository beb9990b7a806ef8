/*
 * Starts a background thread named EventsHandler and binds an EventHandler to its looper, so
 * posted events are handled off the main thread in arrival order. The held context must be an
 * Application, or the cast fails.
 */
package app.tracker;

import android.app.Application;
import android.os.HandlerThread;

public final class EventDispatcher {
    public final Application application;
    public final EventHandler handler;

    public EventDispatcher(TrackerContext trackerContext) {
        this.application = (Application) ContextHolder.INSTANCE.context;
        HandlerThread handlerThread = new HandlerThread("EventsHandler");
        handlerThread.start();
        this.handler = new EventHandler(handlerThread.getLooper(), trackerContext);
    }
}
