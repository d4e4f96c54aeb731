// Stand-in for the Mobile Ads AdRequest.Builder; the requests here carry no
// keywords or extras.
package com.google.android.gms.ads;

public final class AdRequestBuilder {
    public AdRequestBuilder(int mode) {
    }
}
