package org.lorrovo.coincounter.application;

import android.content.Context;

/**
 * The application-wide analytics state, made once by AnalyticsTracker from the first caller's
 * context: it keeps the application context.
 */
public final class AnalyticsApplication {
    public final Context context;

    public AnalyticsApplication(Context context) {
        this.context = context.getApplicationContext();
    }
}
