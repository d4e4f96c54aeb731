// Stand-in for Firebase Performance's RemoteConfigManager: the values of the last remote config
// fetch, and whether that fetch failed.
package config;

import java.util.HashMap;
import java.util.Map;

import util.Optional;

public final class RemoteConfigManager {
    /** The values the last fetch brought. */
    public final Map<String, Object> values = new HashMap<>();
    public boolean lastFetchFailed;

    public Optional getDouble(String key) {
        Object value = values.get(key);
        return value instanceof Number ? Optional.of(((Number) value).doubleValue()) : Optional.absent();
    }

    public boolean isLastFetchFailed() {
        return lastFetchFailed;
    }
}
