// Stand-in for Dagger's Factory: a Provider that builds the instance from other providers.
package factory;

import inject.Provider;

public interface Factory extends Provider {
}
