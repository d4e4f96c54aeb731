// Stand-in for the Mobile Ads client singleton.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.zzbbp;

public final class AdsClient {
    public static final AdsClient instance = new AdsClient();

    public final zzbbp flagReader = new zzbbp();
}
