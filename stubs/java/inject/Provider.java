// Stand-in for javax.inject.Provider: supplies an instance on each get().
package inject;

public interface Provider {
    Object get();
}
