// Stand-in for the transport runtime's WorkScheduler: schedules the upload work.
package scheduling;

public interface WorkScheduler {
}
