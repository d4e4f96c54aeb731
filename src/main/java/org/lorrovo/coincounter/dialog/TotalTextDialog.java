/*
 * Lets the user edit the sum label's text in a dialog. It reuses the save-data layout, prefills
 * the name field with the label's current text, and leaves saving to an ActionDispatcher given
 * both the field and the label. Unlike the save dialog, it sets no cancel, dismiss or
 * neutral-button listeners.
 */
package org.lorrovo.coincounter.dialog;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import analytics.AnalyticsTracker;

import app.billing.ActionDispatcher;

import styles.ButtonStyler;

import appdialog.DialogBuilder;

import org.lorrovo.coincounter.R;
import org.lorrovo.coincounter.activity.MoneyCounterActivity;

import colors.ColorUtil;

/**
 * TotalTextDialog edits the total text
 */
public class TotalTextDialog {

    public static void showTotalText(final Activity context, final MoneyCounterActivity counterContext, final TextView tv_sum_text) {
        Resources res = context.getResources();

        LayoutInflater inflater = context.getLayoutInflater();
        // The save-data layout is reused only for its name field, which here holds the total text.
        View view = inflater.inflate(R.layout.dialog_save_data, counterContext.rootView(), false);
        final EditText et_save_name = (EditText) view.findViewById(R.id.et_save_name);
        // Surrounding whitespace is trimmed before editing, so "  Total  " opens as "Total".
        et_save_name.setText(tv_sum_text.getText().toString().trim());

        DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(R.string.total);
        builder.setView(view, true);
        builder.messageAlignLeft = 1;
        builder.setPositiveButton(R.string.save);
        builder.setNegativeButton(android.R.string.cancel);
        builder.setNegativeButtonColor(ColorUtil.getColor(res, R.color.dialog_button_negative));
        int gray = ColorUtil.getColor(res, R.color.dialog_button_neutral);
        // Buttons get the same generated gray background as in the save dialog.
        builder.buttonBackground = ButtonStyler.styleButton(builder.context, gray);
        builder.buttonBackgroundSet = true;
        // The ActionDispatcher built with code 9 receives both the edit field and the target
        // label.
        builder.clickListener = new ActionDispatcher(et_save_name, context, tv_sum_text, 9);
        builder.show();

        AnalyticsTracker.trackEvent(context, "Dialog", "Show", "Edit Total Text");
    }

}
