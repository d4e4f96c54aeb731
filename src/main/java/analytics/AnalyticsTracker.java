/*
 * Logs an event to Firebase Analytics with category, action and label parameters, then writes the
 * same values to the debug log.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.lorrovo.coincounter.application.AnalyticsApplication;

public abstract class AnalyticsTracker
{
    public static FirebaseAnalytics firebase;
    public static AnalyticsApplication application;
    public static final Object lock = new Object();

    public static void trackEvent (Context context, String category, String action, String label)
    {
        // Lazily creates both shared instances once, under the lock, so concurrent first calls do
        // not race.
        synchronized (lock)
        {
            if (application == null) application = new AnalyticsApplication(context);
            if (firebase == null) firebase = FirebaseAnalytics.getInstance(context);
        }

        Bundle params = new Bundle();
        params.putString("Category", category);
        params.putString("Action", action);
        params.putString("Label", label);
        // Every call logs under the one event name select_content; only the bundle values differ.
        firebase.logEvent("select_content", params);

        Log.d("Tracker sent", String.format("Category: %s, Action: %s, Label: %s", category, action, label));
    }
}
