// Stand-in for the Mobile Ads client singleton (obfuscated l3.s_2): d the instance, c its flag
// values.
package l3;

import com.google.android.gms.internal.ads.zzbbp;

public final class s_2 {
    public static final s_2 d = new s_2();

    public final zzbbp c = new zzbbp();
}
