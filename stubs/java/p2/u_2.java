// Stand-in for Play Billing's buy request with extra params (obfuscated p2.u_2), run on the
// client's executor: returns the service's answer Bundle.
package p2;

import android.os.Bundle;

import billingclient.BillingClientImpl;

import java.util.concurrent.Callable;

public final class u_2 implements Callable<Object> {
    public final BillingClientImpl client;
    public final int apiVersion;
    public final String productId;
    public final String productType;
    public final Bundle extras;

    public u_2(BillingClientImpl client, int apiVersion, String productId, String productType, e_2 params, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.productType = productType;
        this.extras = extras;
    }

    @Override
    public Object call() {
        return client.service.getBuyIntentExtraParams(apiVersion, client.context.getPackageName(), productId, productType, null, extras);
    }
}
