// Stand-in for the Mobile Ads settings manager (obfuscated l3.m2_2), one per process:
// a guards b (initialising) and c (initialised), d guards f (the settings manager, d1_2),
// h is the request configuration (RequestConfiguration).
package l3;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzcaa;

import com.google.android.gms.ads.RequestConfiguration;

public final class m2_2 {
    private static m2_2 instance;

    public final Object a = new Object();
    public boolean b;
    public boolean c;
    public final Object d = new Object();
    public Object f;
    public Object h = new RequestConfiguration();

    public static synchronized m2_2 d() {
        if (instance == null) {
            instance = new m2_2();
        }
        return instance;
    }

    /** Creates the settings manager on first use. */
    public void c(Context context) {
        if (f == null) {
            f = new d1_2(context);
        }
    }

    /** Starts initialisation; the manager tells the listener (l2_2) when it is done. */
    public void f(Context context) {
        try {
            ((d1_2) f).zzk();
        } catch (RemoteException e) {
            zzcaa.zzk("MobileAdsSettingManager initialization failed", e);
        }
    }
}
