// Stand-in for the transport runtime's SynchronizationGuard: runs work under the store's lock.
package guard;

public interface SyncGuard {
}
