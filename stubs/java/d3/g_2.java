// Stand-in for the Mobile Ads AdRequest (obfuscated d3.g_2), built from its builder.
package d3;

import t6.d_2;

public final class g_2 {
    public g_2(d_2 builder) {
    }
}
