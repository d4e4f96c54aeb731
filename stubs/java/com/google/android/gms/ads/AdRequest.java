// Stand-in for the Mobile Ads AdRequest, built from its builder.
package com.google.android.gms.ads;

public final class AdRequest {
    public AdRequest(AdRequestBuilder builder) {
    }
}
