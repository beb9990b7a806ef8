/*
 * Tracks activity pause and resume callbacks on the main thread. A pause flags the tracker as
 * paused and schedules a task 500 ms later. A resume before then cancels that task, so quick
 * switches between activities never run it. lastResumeTime is reset only when resumed was false at
 * the moment of the call.
 */
package app.tracker;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import tasks.ActionRunnable;

public final class ForegroundTracker extends LifecycleCallbacks {
    public final EventDispatcher dispatcher;
    public final Handler handler;
    public long lastResumeTime;
    public volatile boolean paused;
    public ActionRunnable pendingTask = null;
    public volatile boolean resumed = true;

    public ForegroundTracker(EventDispatcher eventDispatcher) {
        this.handler = new Handler(Looper.getMainLooper());
        this.paused = false;
        // uptimeMillis does not count time spent in deep sleep.
        this.lastResumeTime = SystemClock.uptimeMillis();
        this.dispatcher = eventDispatcher;
    }

    public final void markPaused(Activity activity) {
        this.paused = true;
        ActionRunnable pending = this.pendingTask;
        // Cancelling the earlier task keeps at most one delayed task queued, so repeated pauses
        // restart the 500 ms wait.
        if (pending != null) {
            this.handler.removeCallbacks(pending);
        }
        ActionRunnable task = new ActionRunnable(1, this);
        this.pendingTask = task;
        this.handler.postDelayed(task, 500L);
    }

    public final void markResumed(Activity activity) {
        boolean wasNotResumed = !this.resumed;
        this.resumed = true;
        this.paused = false;
        ActionRunnable pending = this.pendingTask;
        if (pending != null) {
            this.handler.removeCallbacks(pending);
            this.pendingTask = null;
        }
        // Consecutive resumes keep the original timestamp.
        if (wasNotResumed) {
            this.lastResumeTime = SystemClock.uptimeMillis();
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        markPaused(activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        markResumed(activity);
    }
}
