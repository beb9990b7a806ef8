/*
 * Pairs a capacity-one queue with a fixed token object, used by EventHandler as a signal after
 * each write.
 */
package app.tracker;

import java.util.concurrent.LinkedBlockingQueue;

public final class ReportQueue {
    public final Object lock;
    public final LinkedBlockingQueue<Object> queue;

    public ReportQueue() {
        this.queue = new LinkedBlockingQueue<>(1);
        this.lock = new Object();
    }
}
