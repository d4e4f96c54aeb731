// Stand-in for Crashlytics' CachedSettingsIo and SettingsJsonParser: reads the cached settings
// JSON from its file, and parses settings (their "expires_at" time) from JSON.
package settings;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsStore {
    private final File file;

    public SettingsStore(File file) {
        this.file = file;
    }

    /** The cached JSON, or null when there is none. */
    public JSONObject readCachedSettings() throws IOException, JSONException {
        if (!file.exists()) {
            return null;
        }
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** The settings, or null when the JSON holds no expiry time. */
    public SettingsData parse(JSONObject json) throws JSONException {
        if (!json.has("expires_at")) {
            return null;
        }
        return new SettingsData(json.getLong("expires_at"));
    }
}
