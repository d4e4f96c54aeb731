// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams (obfuscated p2.d_2): the
// product details and the offer token to buy.
package p2;

import state.BillingStateHolder;

public final class d_2 {
    public final k_2 a;
    public final String b;

    public d_2(BillingStateHolder builder) {
        a = (k_2) builder.productDetails;
        b = (String) builder.offerToken;
    }
}
