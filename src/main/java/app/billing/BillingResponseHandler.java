/*
 * Turns a Play Billing product-details reply into stored billing-flow parameters, and turns a
 * purchase query into an ads decision. Both handlers read from and write to the shared
 * ActionDispatcher passed in at construction: product details and the built flow params are stored
 * on it, its activity is told to hide or request ads, and its static billing client sends the
 * acknowledgement. When remove_bottom_ads is owned and the first purchase is unacknowledged, an
 * acknowledgement is attempted, and each failed branch is logged.
 */
package app.billing;

import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.j_2;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;

import marker.ConstructorMarker;

import state.BillingStateHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.lorrovo.coincounter.activity.MoneyCounterActivity;

import p2.d_2;
import p2.e_2;
import billingclient.BillingResult;
import p2.k_2;
import billingclient.BillingResponses;
import billingclient.DetailsRunnable;

import auth.AuthHelper;

public final class BillingResponseHandler {
    public final ActionDispatcher billingManager;

    public BillingResponseHandler(ActionDispatcher billingManager) {
        this.billingManager = billingManager;
    }

    public final void onProductDetailsResponse(BillingResult billingResult, ArrayList productDetailsList) {
        ActionDispatcher manager = this.billingManager;
        Log.i("BillingClient", "onProductDetailsResponse : " + billingResult);
        Log.i("BillingClient", "onProductDetailsResponse : " + productDetailsList);
        // Only a reply with exactly one product is used; with zero or several products nothing is
        // stored and any earlier billingFlowParams stays in place.
        if (productDetailsList.size() == 1) {
            k_2 productDetails = (k_2) productDetailsList.get(0);
            manager.productDetails = productDetails;
            BillingStateHolder paramsBuilder = new BillingStateHolder((ConstructorMarker) null);
            paramsBuilder.productDetails = productDetails;
            // offerToken stays unset when productDetails.a() is null; both values are then passed
            // to zzm.zzc with a "required" message before d_2 is built.
            if (productDetails.a() != null) {
                paramsBuilder.offerToken = productDetails.a().a;
            }
            zzm.zzc((k_2) paramsBuilder.productDetails, "ProductDetails is required for constructing ProductDetailsParams.");
            zzm.zzc((String) paramsBuilder.offerToken, "offerToken is required for constructing ProductDetailsParams.");
            // The single d_2 goes through an unmodifiable list and is then copied into a mutable
            // ArrayList, so productParamsList always holds exactly one entry and hasProducts is
            // true here.
            Object[] params = {new d_2(paramsBuilder)};
            ArrayList paramsList = new ArrayList<>(1);
            Object firstEntry = params[0];
            Objects.requireNonNull(firstEntry);
            paramsList.add(firstEntry);
            List unmodifiableParams = Collections.unmodifiableList(paramsList);
            ArrayList productParamsList = new ArrayList<>(unmodifiableParams);
            boolean hasProducts = !productParamsList.isEmpty();
            if (!hasProducts) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            // All product entries must share the product type and package of the first one
            d_2 firstParams = (d_2) productParamsList.get(0);
            // With one entry, this loop only checks it for null; index 0 skips the type
            // comparison.
            for (int index = 0; index < productParamsList.size(); index++) {
                d_2 currentParams = (d_2) productParamsList.get(index);
                if (currentParams == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
                if (index != 0) {
                    k_2 currentDetails = currentParams.a;
                    // A type mismatch is tolerated when the later entry is "play_pass_subs".
                    if (!currentDetails.d.equals(firstParams.a.d) && !currentDetails.d.equals("play_pass_subs")) {
                        throw new IllegalArgumentException("All products should have same ProductType.");
                    }
                }
            }
            // optString returns "" when packageName is absent, so products with no package name
            // compare equal to each other.
            String packageName = firstParams.a.b.optString("packageName");
            for (d_2 currentParams : (ArrayList<d_2>) productParamsList) {
                // The package check is skipped when either the first or the current entry is
                // "play_pass_subs"; with a single entry, the first is compared with itself and
                // always passes.
                if (!firstParams.a.d.equals("play_pass_subs") && !currentParams.a.d.equals("play_pass_subs")
                        && !packageName.equals(currentParams.a.b.optString("packageName"))) {
                    throw new IllegalArgumentException("All products must have the same package name.");
                }
            }
            e_2 flowParams = new e_2(0);
            // c becomes true only when the first product's JSON has a non-empty packageName, for
            // example "app.x" gives true and a missing key gives false.
            flowParams.c = hasProducts && !((d_2) productParamsList.get(0)).a.b.optString("packageName").isEmpty();
            flowParams.a = null;
            flowParams.b = null;
            int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
            boolean hasExternalTransaction = !TextUtils.isEmpty(null);
            if (hasOldPurchase != 0 && hasExternalTransaction) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            // Every field of the update params is set to null or 0 before they are attached as e.
            j_2 updateParams = new j_2(null);
            updateParams.c = null;
            updateParams.a = 0;
            updateParams.b = 0;
            updateParams.d = null;
            flowParams.e = updateParams;
            flowParams.g = new ArrayList<>();
            flowParams.d = false;
            flowParams.f = zzu.zzj(productParamsList);
            // The manager keeps these params until the next single-product response replaces them.
            manager.billingFlowParams = flowParams;
        }
    }

    public final void onPurchaseResult() {
        ActionDispatcher manager = this.billingManager;
        Log.i("Billing", "Received billingResult after purchase");
        // The billing result is not inspected; any purchase outcome leads to a fresh purchase
        // query.
        manager.queryInAppPurchases();
    }

    public final void onQueryPurchasesResponse(List purchases) {
        ActionDispatcher manager = this.billingManager;
        Log.d("Billing", "PurchasesResponseListener :: onQueryPurchasesResponse");
        int removeAdsPurchased = 0;
        // An empty list leaves removeAdsPurchased at 0, so ads are requested.
        for (Purchase purchase : (List<Purchase>) purchases) {
            ArrayList productIds = new ArrayList<>();
            JSONObject purchaseJson = purchase.c;
            // "productIds" takes precedence over "productId"; if the key exists but is not an
            // array, the purchase contributes no ids.
            if (purchaseJson.has("productIds")) {
                JSONArray array = purchaseJson.optJSONArray("productIds");
                if (array != null) {
                    for (int index = 0; index < array.length(); index++) {
                        productIds.add(array.optString(index));
                    }
                }
            } else if (purchaseJson.has("productId")) {
                productIds.add(purchaseJson.optString("productId"));
            }
            // A purchaseState other than 4 counts as purchased; a missing state defaults to 1,
            // which also counts.
            boolean isPurchased = purchaseJson.optInt("purchaseState", 1) != 4;
            if (isPurchased && productIds.contains("remove_bottom_ads")) {
                removeAdsPurchased = 1;
            }
        }
        if (removeAdsPurchased != 0) {
            Log.d("Billing", "PurchasesResponseListener :: Already Purchased Removed Ads");
            ((MoneyCounterActivity) manager.primary).removeAdsAndPurchaseMenu();
            // Reaching here means at least one purchase exists, so get(0) is in range; only this
            // first purchase is checked for acknowledgement, whichever purchase held
            // remove_bottom_ads.
            Purchase purchase = (Purchase) purchases.get(0);
            if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
                JSONObject purchaseJson = purchase.c;
                // A missing "acknowledged" key defaults to true, so such purchases are not
                // acknowledged again.
                if (!purchaseJson.optBoolean("acknowledged", true)) {
                    // The "purchaseToken" field is used only when "token" is absent.
                    String token = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    p2.a_2 acknowledgeParams = new p2.a_2(0, 0);
                    acknowledgeParams.b = token;
                    billingclient.BillingClientImpl billingClient = ActionDispatcher.billingClient;
                    // The listener gets the manager as target with mode 0.
                    MultiModeCallback listener = new MultiModeCallback(manager, 0);
                    // The checks run in order: client ready, non-empty token, then
                    // billingClient.l, then submission; the first one that fails logs a code
                    // through AuthHelper.buildBillingLog and stops.
                    if (!billingClient.isReady()) {
                        billingClient.logger.o(AuthHelper.buildBillingLog(2, 3, BillingResponses.serviceDisconnected));
                        MultiModeCallback.logAcknowledgePurchase();
                    } else if (TextUtils.isEmpty(acknowledgeParams.b)) {
                        zzb.zzj("BillingClient", "Please provide a valid purchase token.");
                        billingClient.logger.o(AuthHelper.buildBillingLog(26, 3, BillingResponses.g));
                        MultiModeCallback.logAcknowledgePurchase();
                    } else if (!billingClient.l) {
                        billingClient.logger.o(AuthHelper.buildBillingLog(27, 3, BillingResponses.b));
                        MultiModeCallback.logAcknowledgePurchase();
                    } else if (billingClient.submit(new DetailsRunnable(billingClient, acknowledgeParams, listener, 1), 30000L,
                            new androidx.appcompat.widget.j_2(billingClient, listener, 14), billingClient.callbackHandler()) == null) {
                        // A null from submit means the task was not accepted, so the client's
                        // error result is logged under code 25.
                        BillingResult result = billingClient.errorResult();
                        billingClient.logger.o(AuthHelper.buildBillingLog(25, 3, result));
                        MultiModeCallback.logAcknowledgePurchase();
                    }
                }
            }
        } else {
            Log.d("Billing", "PurchasesResponseListener :: Not Purchase Removed Ads, will show the ads");
            ((MoneyCounterActivity) manager.primary).requestAds();
        }
    }
}
