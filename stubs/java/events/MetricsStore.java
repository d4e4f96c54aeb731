// Stand-in for the transport runtime's ClientHealthMetricsStore: counts of dropped events.
package events;

public interface MetricsStore {
}
