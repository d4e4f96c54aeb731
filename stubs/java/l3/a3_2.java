// Stand-in for the Mobile Ads request configuration parcel (obfuscated l3.a3_2).
package l3;

import d3.s_2;

public final class a3_2 {
    public a3_2(s_2 configuration) {
    }
}
