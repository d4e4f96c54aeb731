// Stand-in for WorkManager's Configuration.
package workconfig;

public interface WorkConfig {
}
