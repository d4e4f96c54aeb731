// Stand-in for the transport runtime's BackendRegistry: the backends events go to.
package backend;

public interface BackendSet {
}
