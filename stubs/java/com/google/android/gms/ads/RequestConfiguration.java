// Stand-in for the Mobile Ads RequestConfiguration: the child-directed and under-age-of-consent
// tags, -1 when unspecified.
package com.google.android.gms.ads;

public final class RequestConfiguration {
    public int tagForChildDirectedTreatment = -1;
    public int tagForUnderAgeOfConsent = -1;
}
