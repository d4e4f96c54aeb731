// Stand-in for the Mobile Ads settings manager service (obfuscated l3.d1_2): it keeps the
// initialisation listener, the adapter creator and the request configuration. There are no
// mediation adapters to start, so initialising completes at once.
package l3;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzboc;

public final class d1_2 {
    public final Context context;
    public l2_2 listener;
    public zzboc adapterCreator;
    public a3_2 requestConfiguration;

    public d1_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public void zzs(l2_2 listener) throws RemoteException {
        this.listener = listener;
    }

    public void zzo(zzboc adapterCreator) throws RemoteException {
        this.adapterCreator = adapterCreator;
    }

    public void zzu(a3_2 requestConfiguration) throws RemoteException {
        this.requestConfiguration = requestConfiguration;
    }

    /** Initialises and tells the listener. */
    public void zzk() throws RemoteException {
        if (listener != null) {
            listener.zzb();
        }
    }
}
