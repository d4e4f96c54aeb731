// Stand-in for Play Billing's calls to the billing service (obfuscated p2.t_2), run on the
// client's executor. The mode picks the call: 0 product details, 1 acknowledge a purchase,
// 2 a buy request without extra params, 3 and 4 the purchases of a type. Answers go to the
// listener on the executor's thread; a buy request returns the service's Bundle.
package billingclient;

import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.android.vending.billing.PlayStoreBilling;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.firebase.storage.k_2;

import app.billing.BillingResponseHandler;
import app.billing.MultiModeCallback;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import p2.a_2;

public final class DetailsRunnable implements Callable<Object> {
    public final BillingClientImpl client;
    /** The query params, product type, acknowledge params or product id. */
    public final Object request;
    /** The listener, or the product type of a buy request. */
    public final Object listener;
    public final int mode;

    public DetailsRunnable(BillingClientImpl client, Object request, Object listener, int mode) {
        this.client = client;
        this.request = request;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public Object call() throws Exception {
        PlayStoreBilling service = client.service;
        String packageName = client.context.getPackageName();
        Bundle extras = new Bundle();
        extras.putString("playBillingLibraryVersion", client.libraryVersion);
        switch (mode) {
            case 0: {
                zzu products = ((QueryParams) request).params.productList;
                ArrayList<String> ids = new ArrayList<>();
                for (Object product : products) {
                    ids.add(((Product) product).productId);
                }
                Bundle query = new Bundle();
                query.putStringArrayList("ITEM_ID_LIST", ids);
                Bundle answer = service.getSkuDetails(17, packageName, ((Product) products.get(0)).productType, query, extras);
                BillingResult result = resultOf(answer);
                ArrayList<Object> details = new ArrayList<>();
                if (result.responseCode == 0) {
                    for (String json : answer.getStringArrayList("DETAILS_LIST")) {
                        details.add(new p2.k_2(json));
                    }
                }
                ((BillingResponseHandler) listener).onProductDetailsResponse(result, details);
                return null;
            }
            case 1: {
                service.acknowledgePurchase(9, packageName, ((a_2) request).b, extras);
                MultiModeCallback.logAcknowledgePurchase();
                return null;
            }
            case 2:
                return service.getBuyIntent(3, packageName, (String) request, (String) listener, null);
            default: {
                Bundle answer = service.getPurchases(9, packageName, (String) request, null, extras);
                BillingResult result = resultOf(answer);
                ArrayList<Object> purchases = new ArrayList<>();
                if (result.responseCode == 0) {
                    for (String json : answer.getStringArrayList("INAPP_PURCHASE_DATA_LIST")) {
                        purchases.add(new Purchase(json));
                    }
                }
                if (mode == 3) {
                    ((BillingResponseHandler) listener).onQueryPurchasesResponse(purchases);
                } else {
                    ((k_2) listener).onQueryPurchasesResponse(result, purchases);
                }
                return null;
            }
        }
    }

    private static BillingResult resultOf(Bundle answer) {
        return new BillingResult(zzb.zzb(answer, "BillingClient"), zzb.zzf(answer, "BillingClient"));
    }
}
