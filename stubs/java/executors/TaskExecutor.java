// Stand-in for WorkManager's TaskExecutor: runs WorkManager's background tasks.
package executors;

public interface TaskExecutor {
}
