// Stand-in for the Mobile Ads settings manager service: it keeps the
// initialisation listener. There are no mediation adapters to start and no request settings to
// apply, so initialising completes at once.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzboc;

public final class SettingsManagerService {
    public InitializationListener listener;

    public SettingsManagerService(Context context) {
    }

    public void zzs(InitializationListener listener) throws RemoteException {
        this.listener = listener;
    }

    public void zzo(zzboc adapterCreator) throws RemoteException {
    }

    public void zzu(RequestConfigurationParcel requestConfiguration) throws RemoteException {
    }

    /** Initialises and tells the listener. */
    public void zzk() throws RemoteException {
        if (listener != null) {
            listener.zzb();
        }
    }
}
