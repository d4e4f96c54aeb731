// Stand-in for the Mobile Ads request configuration parcel (obfuscated l3.a3_2).
package l3;

import com.google.android.gms.ads.RequestConfiguration;

public final class a3_2 {
    public a3_2(RequestConfiguration configuration) {
    }
}
