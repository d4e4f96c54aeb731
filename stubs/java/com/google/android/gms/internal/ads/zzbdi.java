// Stand-in for the Mobile Ads client switches (obfuscated internal.ads.zzbdi): zza initialise on
// the background executor, zzb on the second executor; both off here.
package com.google.android.gms.internal.ads;

public final class zzbdi {
    public static final zzbdi zza = new zzbdi(Boolean.FALSE);
    public static final zzbdi zzb = new zzbdi(Boolean.FALSE);

    public final Object value;

    public zzbdi(Object value) {
        this.value = value;
    }

    public Object zze() {
        return value;
    }
}
