package app.runnables;

import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdRequest;

import org.lorrovo.coincounter.activity.MoneyCounterActivity;

/**
 * Posted to the UI thread. Mode 14 loads the ad request into the activity's bottom banner.
 */
public final class AdLoadRunnable implements Runnable {
    public final int mode;
    public final MoneyCounterActivity activity;
    public final AdRequest request;

    public AdLoadRunnable(int mode, MoneyCounterActivity activity, AdRequest request) {
        this.mode = mode;
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        AdView banner = activity.bottomAdView;
        banner.loadAd(request);
    }
}
