// Stand-in for Play Billing's QueryProductDetailsParams: the products to ask about.
package billingclient;

import billingparams.ProductDetailsParams;

public final class QueryParams {
    public final ProductDetailsParams params;

    public QueryParams(ProductDetailsParams params) {
        this.params = params;
    }
}
