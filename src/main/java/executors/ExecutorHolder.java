package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Background executors.
 */
public final class ExecutorHolder {
    /** Runs storage commands one after another on a background thread. */
    public static final Executor commandExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "storage-command");
        thread.setDaemon(true);
        return thread;
    });
}
