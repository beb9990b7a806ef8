package app.diagnostics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskRunner {
    /** One background thread, tasks in order. */
    public static final ExecutorService instance = Executors.newSingleThreadExecutor();
}
