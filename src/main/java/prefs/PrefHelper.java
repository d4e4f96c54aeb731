/*
 * Reads and writes ints in the activity's default SharedPreferences.
 */
package prefs;

import android.app.Activity;
import android.preference.PreferenceManager;

/**
 * Ints in the default SharedPreferences.
 */
public final class PrefHelper {

    /**
     * Returns defaultValue when the key is missing.
     */
    public static int getInt(Activity activity, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(activity).getInt(key, defaultValue);
    }

    /**
     * apply() writes to disk in the background, yet a getInt right after already sees the new
     * value.
     */
    public static void putInt(Activity activity, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt(key, value).apply();
    }
}
