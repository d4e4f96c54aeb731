// Stand-in for the uptime clock factory of the transport runtime, which is also the current-time
// provider from which Crashlytics builds its default settings (valid for an hour).
package time;

import android.os.SystemClock;

import javax.inject.Provider;
import settings.SettingsData;
import timing.Clock;

public class TimeSource implements Provider {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** The uptime clock. */
    @Override
    public Object get() {
        return (Clock) SystemClock::elapsedRealtime;
    }

    /** Default settings: they expire an hour from now. */
    public static SettingsData createDefaults(TimeSource timeSource) {
        return new SettingsData(timeSource.currentTimeMillis() + 3600 * 1000L);
    }
}
