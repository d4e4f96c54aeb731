// Stand-in for the Mobile Ads settings manager service (obfuscated l3.d1_2): it keeps the
// initialisation listener. There are no mediation adapters to start and no request settings to
// apply, so initialising completes at once.
package l3;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzboc;

public final class d1_2 {
    public l2_2 listener;

    public d1_2(Context context) {
    }

    public void zzs(l2_2 listener) throws RemoteException {
        this.listener = listener;
    }

    public void zzo(zzboc adapterCreator) throws RemoteException {
    }

    public void zzu(a3_2 requestConfiguration) throws RemoteException {
    }

    /** Initialises and tells the listener. */
    public void zzk() throws RemoteException {
        if (listener != null) {
            listener.zzb();
        }
    }
}
