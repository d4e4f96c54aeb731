// Stand-in for Crashlytics' SettingsRequest: what the settings are fetched for.
package settings;

public interface SettingsSource {
}
