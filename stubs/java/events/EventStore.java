// Stand-in for the transport runtime's EventStore: the events waiting for upload.
package events;

public interface EventStore {
}
