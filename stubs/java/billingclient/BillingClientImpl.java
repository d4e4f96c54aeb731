// Stand-in for Play Billing's BillingClientImpl (obfuscated p2.b_2): the connection state, the
// service reached through BillingServiceConnection, what the service supports, and the executor
// that runs the calls to the service.
package billingclient;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.PlayStoreBilling;
import com.google.android.gms.internal.play_billing.zzb;

import app.billing.BillingResponseHandler;
import marker.ConstructorMarker;
import state.BillingStateHolder;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class BillingClientImpl {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int state;
    public final String libraryVersion = "6.0.1";
    /** The main thread's handler. */
    public final Handler c = new Handler(Looper.getMainLooper());
    /** Owns the purchases receiver: context and receiver. */
    public final BillingStateHolder broadcastManager;
    public final Context context;
    public final BillingStateHolder logger;
    public BillingServiceConnection connection;
    /** Set while bound. */
    public PlayStoreBilling service;
    // What the service supports, set on connection: i subscriptions, k extra params in a buy
    // request, l acknowledge (API 9), m offer tokens, n API 15, o multi-item purchases, p product
    // details (API 17), s alternative billing (never enabled here).
    public boolean i, k, l, m, n, o, p, s;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "PlayBillingLibrary");
        thread.setDaemon(true);
        return thread;
    });

    public BillingClientImpl(Context context, BillingResponseHandler purchasesListener) {
        this.context = context.getApplicationContext();
        logger = new BillingStateHolder((ConstructorMarker) null);
        broadcastManager = new BillingStateHolder((ConstructorMarker) null);
        broadcastManager.context = this.context;
        broadcastManager.receiver = new PurchasesUpdatedReceiver(broadcastManager, purchasesListener);
    }

    public boolean isReady() {
        return state == 2 && service != null && connection != null;
    }

    /** The handler of the calling thread, or the main thread's when it has no looper. */
    public Handler callbackHandler() {
        return Looper.myLooper() == null ? c : new Handler(Looper.myLooper());
    }

    /** The result to report when a call could not be scheduled. */
    public BillingResult errorResult() {
        return state == 0 || state == 3 ? BillingResponses.serviceDisconnected : new BillingResult(6, "Internal error.");
    }

    /** Hands the result of a purchase that never started to the purchases listener on the main thread. */
    public void c(BillingResult result) {
        PurchasesUpdatedReceiver receiver = (PurchasesUpdatedReceiver) broadcastManager.receiver;
        c.post(() -> receiver.deliver(result));
    }

    /**
     * Runs the call on the executor. If it is still running after 95% of timeoutMillis it is
     * cancelled and onTimeout runs on the handler. Null when the call could not be scheduled.
     */
    public Future<?> submit(Callable<?> call, long timeoutMillis, Runnable onTimeout, Handler handler) {
        try {
            Future<?> future = executor.submit(call);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    zzb.zzj("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, (long) (timeoutMillis * 0.95d));
            return future;
        } catch (Exception e) {
            zzb.zzk("BillingClient", "Async task throws exception!", e);
            return null;
        }
    }
}
