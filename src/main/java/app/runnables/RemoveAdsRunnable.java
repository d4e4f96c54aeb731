package app.runnables;

import android.view.View;

import app.counter.ui.DrawerItem;

import org.lorrovo.coincounter.activity.MoneyCounterActivity;
import org.lorrovo.coincounter.activity.SettingsActivity;

/**
 * Posted to the UI thread. Mode 11 follows a purchase of ad removal: it hides the bottom banner,
 * the "Remove ads" drawer item (id 9) and, once the settings screen has been built, its Remove
 * ads row.
 */
public final class RemoveAdsRunnable implements Runnable {
    public final MoneyCounterActivity activity;
    public final int mode;

    public RemoveAdsRunnable(MoneyCounterActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        activity.bottomAdView.setVisibility(View.GONE);
        for (DrawerItem item : activity.drawerFragment.drawerAdapter.items) {
            if (item.id == 9) {
                item.hidden = true;
            }
        }
        activity.drawerFragment.refresh();
        if (SettingsActivity.generalCategory != null) {
            SettingsActivity.generalCategory.removePreference(SettingsActivity.extraPref);
        }
    }
}
