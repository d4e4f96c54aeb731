/*
 * Shows a modal dialog for naming and saving the current data. An edit field is prefilled from the
 * static presetName or hinted with the current timestamp, and separate listeners handle save,
 * cancel, the current-time button and dismissal. The timestamp string computed here is also passed
 * to the save listener, so it is available alongside the typed name.
 */
package org.lorrovo.coincounter.dialog;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.billing.ActionDispatcher;
import app.counter.ui.ImageCacheOrCancelListener;

import dialogs.DialogClickListener;

import styles.ButtonStyler;

import java.text.SimpleDateFormat;
import java.util.Date;

import appdialog.DialogBuilder;

import org.lorrovo.coincounter.R;
import org.lorrovo.coincounter.activity.MoneyCounterActivity;

import analytics.AnalyticsTracker;

import backup.BackupClickListener;

import colors.ColorUtil;

/**
 * SaveDialog shows a dialog for save current data.
 */
public class SaveDialog {

    /**
     * Shared across all calls. Any non-empty value assigned before showSave is placed in the name
     * field, while an empty string leaves only the timestamp hint.
     */
    public static String presetName = "";

    /**
     * show save dialog.
     *
     * @param context MoneyCounterActivity
     */
    public static void showSave(final MoneyCounterActivity context) {
        Resources res = context.getResources();

        LayoutInflater inflater = context.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_save_data, context.rootView(), false);
        final EditText et_save_name = (EditText) view.findViewById(R.id.et_save_name);
        // The default name is the current time in the pattern yyyy-MM-dd HH:mm:ss, using the
        // resource configuration's locale. It shows only as a hint, and the same string goes to
        // the save listener.
        final String defValue = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", context.getResources().getConfiguration().locale).format(new Date());
        et_save_name.setHint(defValue);

        if (presetName.length() > 0) {
            // Select-all on focus lets typing replace the preset name in one step.
            et_save_name.setSelectAllOnFocus(true);
            et_save_name.setText(presetName);
        }

        DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(R.string.save);
        builder.setView(view, true);
        builder.messageAlignLeft = 1;
        builder.setPositiveButton(R.string.save);
        builder.neutralButtonText = context.getText(R.string.current_time);
        builder.setNegativeButton(android.R.string.cancel);
        builder.setNegativeButtonColor(ColorUtil.getColor(res, R.color.dialog_button_negative));
        int gray = ColorUtil.getColor(res, R.color.dialog_button_neutral);
        // Buttons get a background generated from the neutral gray, and buttonBackgroundSet
        // records that one was supplied.
        builder.buttonBackground = ButtonStyler.styleButton(builder.context, gray);
        builder.buttonBackgroundSet = true;
        builder.cancelable = false;
        builder.autoDismiss = false;
        // Each action has its own listener. Cancel goes to ImageCacheOrCancelListener with code 8,
        // save to ActionDispatcher with the field and default name, the current-time button to
        // DialogClickListener with code 3 and the field, and dismissal to BackupClickListener with
        // code 9.
        builder.negativeListener = new ImageCacheOrCancelListener(context, 8);
        builder.clickListener = new ActionDispatcher(et_save_name, defValue, context, 8);
        builder.neutralListener = new DialogClickListener(3, context, et_save_name);
        builder.dismissListener = new BackupClickListener(context, 9);
        builder.show();

        AnalyticsTracker.trackEvent(context, "Dialog", "Show", "Save");
    }

}
