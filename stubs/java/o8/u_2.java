// Stand-in for Picasso's RequestTransformer holder (obfuscated o8.u_2): g is the IDENTITY
// transformer, which leaves every request as it is.
package o8;

import a5.d_2;

public final class u_2 {
    public static final d_2 g = uri -> uri;
}
