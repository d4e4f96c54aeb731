// Stand-in for the Mobile Ads logger (obfuscated internal.ads.zzcaa).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;
import android.util.Log;

public final class zzcaa {
    public static void zze(String message) {
        Log.i("Ads", message);
    }

    public static void zzh(String message, RemoteException e) {
        Log.w("Ads", message, e);
    }

    public static void zzk(String message, RemoteException e) {
        Log.e("Ads", message, e);
    }
}
