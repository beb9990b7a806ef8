package app.diagnostics;

/** A task for TaskRunner. */
public abstract class BackgroundTask implements Runnable {
}
