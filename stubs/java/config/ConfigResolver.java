// Stand-in for Firebase Performance's ConfigResolver: where a config value comes from (the app's
// meta-data, remote config, the device cache).
package config;

import android.os.Bundle;

import util.Optional;

public final class ConfigResolver {
    private static ConfigResolver instance;

    /** The app's meta-data, as the manifest gives it. */
    public final Bundle metadata = new Bundle();
    public final RemoteConfigManager remoteConfig = new RemoteConfigManager();
    public final DeviceCacheManager cache = new DeviceCacheManager();

    public static synchronized ConfigResolver getInstance() {
        if (instance == null) {
            instance = new ConfigResolver();
        }
        return instance;
    }

    /** Performance collection is on unless the meta-data turns it off. */
    public boolean isEnabled() {
        return metadata.getBoolean("firebase_performance_collection_enabled", true);
    }

    /** The meta-data value of the flag, a percentage. */
    public Optional getPercentValue(ConfigSingleton config) {
        Object value = metadata.get(config.metadataKey);
        return value instanceof Number ? Optional.of(((Number) value).doubleValue()) : Optional.absent();
    }

    public Optional getCachedValue(ConfigSingleton config) {
        return cache.getDouble(config.cacheKey);
    }

    public static boolean isValidRate(double rate) {
        return 0.0d <= rate && rate <= 1.0d;
    }
}
