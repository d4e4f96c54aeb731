// Stand-in for the Mobile Ads settings manager, one per process.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzcaa;

import com.google.android.gms.ads.RequestConfiguration;

public final class SettingsManager {
    private static SettingsManager instance;

    public final Object stateLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final Object serviceLock = new Object();
    public Object service;
    public Object requestConfiguration = new RequestConfiguration();

    public static synchronized SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    /** Creates the settings manager service on first use. */
    public void createService(Context context) {
        if (service == null) {
            service = new SettingsManagerService(context);
        }
    }

    /** Starts initialisation; the service tells the InitializationListener when it is done. */
    public void startInitialization(Context context) {
        try {
            ((SettingsManagerService) service).zzk();
        } catch (RemoteException e) {
            zzcaa.zzk("MobileAdsSettingManager initialization failed", e);
        }
    }
}
