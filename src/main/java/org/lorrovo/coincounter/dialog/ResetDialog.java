/*
 * Asks for confirmation before resetting configuration, series and data to defaults. It shows a
 * title, a detail message, and reset and cancel buttons, then logs the event.
 */
package org.lorrovo.coincounter.dialog;

import android.app.Activity;
import android.content.res.Resources;

import analytics.AnalyticsTracker;

import dialogs.DialogClickListener;

import appdialog.DialogBuilder;

import org.lorrovo.coincounter.R;
import org.lorrovo.coincounter.activity.MoneyCounterActivity;

import colors.ColorUtil;

/**
 * showReset is reset to default version
 */
public class ResetDialog {

    /**
     * reset current configuration, series, data to default version.
     *
     * @param activity owner activity
     */
    public static void showReset(Activity activity, MoneyCounterActivity counterMoney) {
        // res is used only to fetch the negative-button color.
        Resources res = activity.getResources();

        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.reset_to_default);
        builder.setMessage(activity.getText(R.string.reset_to_default_detail));
        builder.setPositiveButton(R.string.reset);
        builder.setNegativeButton(android.R.string.cancel);
        builder.setNegativeButtonColor(ColorUtil.getColor(res, R.color.dialog_button_negative));
        // The reset itself is not done here; the DialogClickListener built with code 2, the owner
        // activity and the counter activity receives the button clicks.
        builder.clickListener = new DialogClickListener(2, activity, counterMoney);
        builder.show();

        AnalyticsTracker.trackEvent(activity, "Dialog", "Show", "Reset");
    }

}
