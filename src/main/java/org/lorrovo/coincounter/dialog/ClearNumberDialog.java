/*
 * Asks the user to confirm clearing the current numbers. It uses a DialogBuilder with a title, a
 * detail message, and confirm and cancel buttons, then logs that the dialog was shown.
 */
package org.lorrovo.coincounter.dialog;

import android.content.res.Resources;

import analytics.AnalyticsTracker;

import app.billing3.DialogHandler;

import appdialog.DialogBuilder;

import org.lorrovo.coincounter.R;
import org.lorrovo.coincounter.activity.MoneyCounterActivity;

import colors.ColorUtil;

/**
 * ClearNumberDialog clear number data by asking user first
 */
public class ClearNumberDialog {

    /**
     * clear current data by user confirmation.
     *
     * @param activity represents MoneyCounterActivity
     */
    public static void showClearNumber(MoneyCounterActivity activity) {
        Resources res = activity.getResources();

        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.clear_number);
        builder.setMessage(activity.getText(R.string.clear_number_detail));
        builder.setPositiveButton(R.string.clear_number);
        builder.setNegativeButton(android.R.string.cancel);
        // The cancel button gets the shared negative-button color, the only use of res here.
        builder.setNegativeButtonColor(ColorUtil.getColor(res, R.color.dialog_button_negative));
        // This method only builds the prompt; what a button press does is left to the
        // DialogHandler created with the activity and code 3.
        builder.clickListener = new DialogHandler(activity, 3);
        builder.show();

        AnalyticsTracker.trackEvent(activity, "Dialog", "Show", "Clear");
    }

}
