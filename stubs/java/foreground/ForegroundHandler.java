// Stand-in for WorkManager's ForegroundProcessor: runs work in a foreground service.
package foreground;

public interface ForegroundHandler {
}
