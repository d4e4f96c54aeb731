package org.lorrovo.coincounter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import com.android.vending.billing.PlayStoreBilling;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.PicassoProvider;

import currencydata.CurrencyServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.counter.ui.CurrencyAdapter;

/**
 * The host's part, as a device would play it: the Play Store's billing service, the currency
 * data server on this machine, a fresh folder for the storage service, and the manifest's content
 * provider created at the application's start. Each run starts signed out, as on a fresh install.
 */
public final class Host {
    public static CurrencyServer currencyServer;
    public static PlayStoreBilling billing;

    public static void prepare() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class, "org.lorrovo.coincounter.com.squareup.picasso");
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        billing = new PlayStoreBilling();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name), billing);

        if (currencyServer == null) {
            currencyServer = CurrencyServer.start();
        }
        System.setProperty("coincounter.currency.url", currencyServer.url());
        File storage = Files.createTempDirectory("storage").toFile();
        System.setProperty("coincounter.storage.root", storage.getPath());
        CurrencyAdapter.dataFetched = false;
        FirebaseAuth.getInstance().authStateListeners.clear();
        FirebaseAuth.getInstance().currentUser = null;
    }

    /** Runs the main looper until the condition holds, for work that other threads post back. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
