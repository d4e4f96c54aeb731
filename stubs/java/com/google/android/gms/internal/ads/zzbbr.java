// Stand-in for the Mobile Ads flags (obfuscated internal.ads.zzbbr). zzkb: may initialisation run on
// a background thread; this stand-in initialises on the calling thread.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzbbr {
    public static final zzbbr zzkb = new zzbbr("gads:init:init_on_bg_thread", Boolean.FALSE);

    public final String name;
    public final Object value;

    public zzbbr(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    /** Loads the flag values for the context: this stand-in has no flag service, so the defaults stay. */
    public static void zza(Context context) {
    }
}
