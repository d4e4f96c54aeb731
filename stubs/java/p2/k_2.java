// Stand-in for Play Billing's ProductDetails (obfuscated p2.k_2), read from the service's JSON:
// b the JSON, c product id, d product type, f details token, g serialized doc id, a() the one-time
// offer.
package p2;

import org.json.JSONException;
import org.json.JSONObject;

public final class k_2 {
    public final JSONObject b;
    public final String c;
    public final String d;
    public final String f;
    public final String g;
    private final Offer offer;

    public k_2(String json) throws JSONException {
        b = new JSONObject(json);
        c = b.optString("productId");
        d = b.optString("type");
        f = b.optString("skuDetailsToken");
        g = b.optString("serializedDocid");
        JSONObject offerJson = b.optJSONObject("oneTimePurchaseOfferDetails");
        offer = offerJson == null ? null : new Offer(offerJson);
    }

    /** The one-time purchase offer, null if there is none. */
    public Offer a() {
        return offer;
    }

    /** A one-time purchase offer: a is its offer token. */
    public static final class Offer {
        public final String a;

        Offer(JSONObject json) {
            a = json.optString("offerIdToken");
        }
    }
}
