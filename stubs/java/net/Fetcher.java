// Stand-in for Crashlytics' SettingsSpiCall: fetches settings from the server.
package net;

public interface Fetcher {
}
