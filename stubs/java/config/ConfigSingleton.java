// Stand-in for Firebase Performance's SessionsSamplingRate config flag: the keys under which the
// session sampling rate is looked up in the app's meta-data and in the device cache.
package config;

public final class ConfigSingleton {
    /** Created lazily by its first user. */
    public static ConfigSingleton instance;

    /** Meta-data key; its value is a percentage. */
    public final String metadataKey = "sessions_sampling_percentage";
    /** Device cache key; its value is a fraction. */
    public final String cacheKey = "com.google.firebase.perf.SessionSamplingRate";
}
