// Stand-in for Firebase Performance's DeviceCacheManager: config values kept on the device
// between fetches.
package config;

import java.util.HashMap;
import java.util.Map;

import util.Optional;

public final class DeviceCacheManager {
    private final Map<String, Double> values = new HashMap<>();

    public void setValue(String key, double value) {
        values.put(key, value);
    }

    public Optional getDouble(String key) {
        Double value = values.get(key);
        return value != null ? Optional.of(value) : Optional.absent();
    }
}
