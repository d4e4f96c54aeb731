// Stand-in for the Mobile Ads background initialisation task, run on one of
// the zzbzp executors; modes 0 and 1 both initialise.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

public final class InitializationTask implements Runnable {
    public final SettingsManager manager;
    public final Context context;
    public final int mode;

    public InitializationTask(SettingsManager manager, Context context, int mode) {
        this.manager = manager;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void run() {
        manager.startInitialization(context);
    }
}
