// Stand-in for the Play Store's in-app billing service (IInAppBillingService), the binder that
// bindService hands to the billing client, which calls it directly. It sells one product,
// remove_bottom_ads, and takes no payments: a buy request ends without a purchase. It holds a
// purchase only when a test records one with addPurchase.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PlayStoreBilling extends Binder {
    /** The one in-app product on sale. */
    public static final String PRODUCT_ID = "remove_bottom_ads";

    private final List<JSONObject> purchases = new ArrayList<>();

    public PlayStoreBilling() {
    }

    /** 0 (OK) for in-app and subscription API versions 3 to 17, else 3 (billing unavailable). */
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        boolean knownType = "inapp".equals(type) || "subs".equals(type);
        return knownType && apiVersion >= 3 && apiVersion <= 17 ? 0 : 3;
    }

    /** DETAILS_LIST: the JSON details of each asked product (ITEM_ID_LIST) that is on sale. */
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus, Bundle extraParams) {
        ArrayList<String> details = new ArrayList<>();
        for (String id : skus.getStringArrayList("ITEM_ID_LIST")) {
            if ("inapp".equals(type) && PRODUCT_ID.equals(id)) {
                details.add(productJson(packageName));
            }
        }
        Bundle answer = answer(0, "");
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    /** The purchases of the type: product ids, purchase JSONs and (empty) signatures. */
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        if ("inapp".equals(type)) {
            for (JSONObject purchase : purchases) {
                ids.add(purchase.optString("productId"));
                data.add(purchase.toString());
                signatures.add("");
            }
        }
        Bundle answer = answer(0, "");
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ids);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return answer;
    }

    public Bundle getBuyIntent(int apiVersion, String packageName, String productId, String type, String developerPayload) {
        return getBuyIntentExtraParams(apiVersion, packageName, productId, type, developerPayload, null);
    }

    /**
     * No payment can be made here, so the purchase of a product on sale ends as if the buyer left
     * the purchase screen: 1 (user canceled). Any other product is 4 (item unavailable).
     */
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String productId, String type, String developerPayload, Bundle extraParams) {
        if (PRODUCT_ID.equals(productId) && "inapp".equals(type)) {
            return answer(1, "The purchase ended without payment.");
        }
        return answer(4, "Item is not available for purchase.");
    }

    /** Marks the purchase with the token acknowledged: 0, or 8 (item not owned) for an unknown token. */
    public synchronized Bundle acknowledgePurchase(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) {
        for (JSONObject purchase : purchases) {
            if (purchase.optString("purchaseToken").equals(purchaseToken)) {
                put(purchase, "acknowledged", true);
                return answer(0, "");
            }
        }
        return answer(8, "Item is not owned by the user.");
    }

    /** Records a purchase of the product, not yet acknowledged. Only tests call this. */
    public synchronized void addPurchase(String productId) {
        JSONObject purchase = new JSONObject();
        put(purchase, "productId", productId);
        put(purchase, "purchaseToken", "purchase-" + (purchases.size() + 1) + "-" + productId);
        put(purchase, "purchaseTime", System.currentTimeMillis());
        put(purchase, "purchaseState", 0);
        put(purchase, "acknowledged", false);
        purchases.add(purchase);
    }

    private static String productJson(String packageName) {
        JSONObject offer = new JSONObject();
        put(offer, "offerIdToken", "offer-" + PRODUCT_ID);
        JSONObject product = new JSONObject();
        put(product, "productId", PRODUCT_ID);
        put(product, "type", "inapp");
        put(product, "title", "Remove ads");
        put(product, "packageName", packageName);
        put(product, "skuDetailsToken", "details-" + PRODUCT_ID);
        put(product, "oneTimePurchaseOfferDetails", offer);
        return product.toString();
    }

    private static Bundle answer(int responseCode, String debugMessage) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", responseCode);
        answer.putString("DEBUG_MESSAGE", debugMessage);
        return answer;
    }

    private static void put(JSONObject json, String name, Object value) {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
