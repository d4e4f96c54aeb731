// Stand-in for the Mobile Ads flag reader (obfuscated internal.ads.zzbbp): a flag's value.
package com.google.android.gms.internal.ads;

public final class zzbbp {
    public Object zzb(zzbbr flag) {
        return flag.value;
    }
}
