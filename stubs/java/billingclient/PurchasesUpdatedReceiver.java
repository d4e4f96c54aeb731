// Stand-in for Play Billing's purchases receiver: registered for PURCHASES_UPDATED, it hands each
// purchase result to the purchases listener.
package billingclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.play_billing.zzb;

import app.billing.BillingResponseHandler;
import state.BillingStateHolder;

public final class PurchasesUpdatedReceiver extends BroadcastReceiver {
    /** The broadcast manager that owns this receiver. */
    public final BillingStateHolder holder;
    public final BillingResponseHandler listener;
    public boolean registered;

    public PurchasesUpdatedReceiver(BillingStateHolder holder, BillingResponseHandler listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        deliver(new BillingResult(zzb.zzb(intent.getExtras(), "BillingBroadcastManager"), zzb.zzf(intent.getExtras(), "BillingBroadcastManager")));
    }

    /** The listener takes no result: it reads the purchases again. */
    public void deliver(BillingResult result) {
        zzb.zzi("BillingBroadcastManager", "Purchases updated: " + result);
        listener.onPurchaseResult();
    }
}
