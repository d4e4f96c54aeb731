// Stand-in for Play Billing's timeout callbacks (obfuscated androidx.appcompat.widget.j_2): a call to
// the billing service took too long, so its listener gets the timeout result. The mode picks the
// call: 12 product details, 13 and 15 purchases, 14 acknowledge.
package androidx.appcompat.widget;

import app.billing.BillingResponseHandler;
import app.billing.MultiModeCallback;
import auth.AuthHelper;
import billingclient.BillingClientImpl;
import billingclient.BillingResponses;

import com.google.android.gms.internal.play_billing.zzu;
import com.google.firebase.storage.k_2;

import java.util.ArrayList;

public final class j_2 implements Runnable {
    public final BillingClientImpl client;
    public final Object listener;
    public final int mode;

    public j_2(BillingClientImpl client, Object listener, int mode) {
        this.client = client;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 12:
                client.logger.o(AuthHelper.buildBillingLog(24, 7, BillingResponses.k));
                ((BillingResponseHandler) listener).onProductDetailsResponse(BillingResponses.k, new ArrayList<>());
                return;
            case 13:
                client.logger.o(AuthHelper.buildBillingLog(24, 11, BillingResponses.k));
                ((k_2) listener).onQueryPurchasesResponse(BillingResponses.k, zzu.zzk());
                return;
            case 14:
                client.logger.o(AuthHelper.buildBillingLog(24, 3, BillingResponses.k));
                MultiModeCallback.logAcknowledgePurchase();
                return;
            default:
                client.logger.o(AuthHelper.buildBillingLog(24, 9, BillingResponses.k));
                ((BillingResponseHandler) listener).onQueryPurchasesResponse(zzu.zzk());
        }
    }
}
