package org.lorrovo.coincounter.application;

import android.content.Context;

/**
 * The application-wide analytics state, made once by AnalyticsTracker from the first caller's
 * context. The events themselves go to FirebaseAnalytics; nothing else is kept here.
 */
public final class AnalyticsApplication {
    public AnalyticsApplication(Context context) {
    }
}
