package org.lorrovo.coincounter.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's store page: in a store app when one takes market:// links, otherwise on the web.
 */
public class StoreLink {

    /**
     * The web address of the app's store page, e.g.
     * "https://play.google.com/store/apps/details?id=org.lorrovo.coincounter".
     */
    public static String webUrl(Activity activity) {
        return "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
    }

    public static void open(Activity activity) {
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        // Back from the store returns here instead of to the store's own task.
        store.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(store);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl(activity))));
        }
    }

}
