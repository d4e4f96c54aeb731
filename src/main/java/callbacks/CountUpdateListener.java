/*
 * Applies the number dialog's OK: it reads the total text, stores it as the count of the
 * controller's row at index, then hides the keyboard and dismisses the dialog.
 */
package callbacks;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.money.MoneyRowController;

import auth.AuthHelper;

import appdialog.AppDialog;

import widget.ClickListener;

/**
 * OK of the number dialog: the dialog's running total becomes the row's count, and the keyboard
 * the dialog opened is hidden with it.
 */
public final class CountUpdateListener implements ClickListener {
    public final TextView totalView;
    public final MoneyRowController controller;
    public final int index;
    public final Activity activity;

    public CountUpdateListener(TextView totalView, MoneyRowController controller, int index, Activity activity) {
        this.totalView = totalView;
        this.controller = controller;
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(AppDialog dialog) {
        // parseInt turns an empty or unreadable total into 0 and clamps a too-long number to the
        // int range, so "99999999999" gives 2147483647.
        controller.setRowValue(index, AuthHelper.parseInt(totalView.getText().toString()));
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the dialog's own window token, so this step comes before
        // dismiss().
        imm.hideSoftInputFromWindow(dialog.dialog.getWindow().getDecorView().getWindowToken(), 0);
        dialog.dismiss();
    }
}
