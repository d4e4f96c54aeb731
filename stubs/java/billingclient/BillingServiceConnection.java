// Stand-in for Play Billing's service connection: on connection it asks the service what it
// supports and reports the setup result to the listener on the main thread.
package billingclient;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.PlayStoreBilling;
import com.google.android.gms.internal.play_billing.zzb;

import app.billing3.DialogHandler;

/**
 * Stores the bound service, runs setUp through client.submit with a 30-second limit, and posts the
 * setup result through client.c.
 */
public final class BillingServiceConnection implements ServiceConnection {
    public final BillingClientImpl client;
    public final DialogHandler listener;

    public BillingServiceConnection(BillingClientImpl client, DialogHandler listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        zzb.zzi("BillingClient", "Billing service connected.");
        client.service = (PlayStoreBilling) binder;
        if (client.submit(this::setUp, 30000L, this::timedOut, client.callbackHandler()) == null) {
            report(client.errorResult());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        zzb.zzj("BillingClient", "Billing service disconnected.");
        // Unlike Play Billing, which also calls the listener's onBillingServiceDisconnected here,
        // this stub only clears the service and state.
        client.service = null;
        client.state = 0;
    }

    /** Finds the highest in-app API version (17 down to 3) the service supports. */
    private Object setUp() {
        PlayStoreBilling service = client.service;
        String packageName = client.context.getPackageName();
        int version = 17;
        int responseCode = 3;
        for (; version >= 3; version--) {
            responseCode = service.isBillingSupported(version, packageName, "inapp");
            if (responseCode == 0) {
                break;
            }
        }
        client.i = service.isBillingSupported(5, packageName, "subs") == 0;
        client.k = version >= 6;
        client.l = version >= 9;
        client.o = version >= 9;
        client.m = version >= 12;
        client.n = version >= 15;
        client.p = version >= 17;
        if (responseCode == 0) {
            client.state = 2;
            report(BillingResponses.ok);
        } else {
            client.state = 0;
            client.service = null;
            report(BillingResponses.billingUnavailable);
        }
        return null;
    }

    private void timedOut() {
        client.state = 0;
        client.service = null;
        report(BillingResponses.k);
    }

    private void report(BillingResult result) {
        client.c.post(() -> listener.onBillingSetup(result));
    }
}
