// Stand-in for the Mobile Ads initialisation listener: marks the settings
// manager initialised.
package com.google.android.gms.ads.internal.client;

public final class InitializationListener {
    public final SettingsManager manager;

    public InitializationListener(SettingsManager manager) {
        this.manager = manager;
    }

    public void zzb() {
        synchronized (manager.stateLock) {
            manager.initializing = false;
            manager.initialized = true;
        }
    }
}
