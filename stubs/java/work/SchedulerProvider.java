// Stand-in for the transport runtime's work scheduler factory: a Provider of the WorkScheduler.
package work;

import javax.inject.Provider;

public interface SchedulerProvider extends Provider {
}
