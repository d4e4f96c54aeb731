// Stand-in for Crashlytics' Settings: the settings and the time they expire.
package settings;

public final class SettingsData {
    public final long expiresAtMillis;

    public SettingsData(long expiresAtMillis) {
        this.expiresAtMillis = expiresAtMillis;
    }
}
