// Stand-in for Firebase Analytics: one instance per process whose field a records every logged
// event (name and parameters), readable in memory.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final EventLog a = new EventLog();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** The logged events, oldest first. */
    public static final class EventLog {
        public final List<Pair<String, Bundle>> events = Collections.synchronizedList(new ArrayList<>());

        public void zzy(String name, Bundle params) {
            events.add(new Pair<>(name, new Bundle(params)));
        }
    }
}
