// Stand-in for Play Billing's QueryProductDetailsParams.Builder: the product list.
package billingparams;

import com.google.android.gms.internal.play_billing.zzu;

import marker.ConstructorMarker;

public final class ProductDetailsParams {
    public zzu productList;

    public ProductDetailsParams(ConstructorMarker marker) {
    }
}
