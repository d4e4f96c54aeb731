// Stand-in for the Mobile Ads mediation adapter creator (obfuscated internal.ads.zzboc); there are
// no mediation adapters here.
package com.google.android.gms.internal.ads;

public final class zzboc {
}
