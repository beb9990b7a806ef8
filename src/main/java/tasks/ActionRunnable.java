package tasks;

import android.os.SystemClock;

import app.tracker.EventHandler;
import app.tracker.EventRecord;
import app.tracker.ForegroundTracker;

/**
 * Kind 1 is ForegroundTracker's pause task: it ends the session and hands its record to the
 * event thread as message 21.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ForegroundTracker tracker = (ForegroundTracker) this.target;
                tracker.resumed = false;
                tracker.pendingTask = null;
                EventHandler handler = tracker.dispatcher.handler;
                EventRecord record = new EventRecord(tracker.lastResumeTime, SystemClock.uptimeMillis());
                handler.sendMessage(handler.obtainMessage(21, record));
                return;
        }
    }
}
