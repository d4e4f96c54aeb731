/*
 * Handles a click according to its mode. Mode 3 builds a plain-text ACTION_SEND intent, with the
 * app's full name as subject and its store web link as text, and opens it through a chooser titled
 * with the share string.
 */
package share;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.lorrovo.coincounter.R;
import org.lorrovo.coincounter.dialog.StoreLink;

/**
 * Mode 3 is the about dialog's share icon: it sends the app's store link through a chooser.
 */
public final class ShareClickListener implements View.OnClickListener {
    /**
     * Chooses what a click does; only 3 has an action.
     */
    public final int mode;
    public final Activity activity;

    public ShareClickListener(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Any mode other than 3 falls through, so the click does nothing.
        switch (this.mode) {
            // share the app link
            case 3: {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_full_name));
                send.putExtra(Intent.EXTRA_TEXT, StoreLink.webUrl(activity));
                activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share)));
                break;
            }
        }
    }
}
