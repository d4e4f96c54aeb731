package state;

import android.util.Log;

import marker.ConstructorMarker;

/**
 * One holder with three uses in billing: the logger of a billing client's calls (o, logSuccess),
 * the broadcast manager that owns the purchases receiver (context, receiver), and the builder of a
 * product's purchase params (productDetails, offerToken). Each use sets only its own fields.
 */
public final class BillingStateHolder {
    public Object context;
    public Object receiver;
    public Object productDetails;
    public Object offerToken;

    public BillingStateHolder(ConstructorMarker marker) {
    }

    /** Logs a failed billing call. */
    public void o(String entry) {
        Log.w("BillingLogger", entry);
    }

    /** Logs a billing call that succeeded. */
    public void logSuccess(String entry) {
        Log.i("BillingLogger", entry);
    }
}
