package org.lorrovo.coincounter.dialog;

import android.widget.EditText;
import android.widget.TextView;

import appdialog.AppDialog;

import auth.AuthHelper;

/**
 * EditNumberDialog tool class only. Not a dialog.
 */
public class EditNumberDialog {

    /**
     * sumTexts takes amount list, sum and show on tv_result
     *
     * @param et_cc     EditText array
     * @param tv_result numeric result
     */
    public static int sumTexts(EditText[] et_cc, TextView tv_result) {
        // The sum is an int, so very large counts wrap around on overflow.
        int total = 0;

        // A field that fails to parse is skipped and adds nothing to the total. Empty fields are
        // handled the same way if parseCount throws for them.
        for (EditText et : et_cc) {
            try {
                int amount = AuthHelper.parseCount(et.getText().toString());
                total += amount;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        tv_result.setText(String.format("%d", total));
        return total;
    }

    /**
     * sumAndClearTexts takes amount list, sum and show on et_cc[0] text and then clear all items. cursor
     * will focus at et_cc[1]
     *
     * @param et_cc EditText array
     */
    public static void sumAndClearTexts(EditText[] et_cc) {
        // This method needs at least two fields, because focus moves to et_cc[1] afterwards.
        int total = 0;

        // There is no catch here. A field that does not parse throws out of the method, and the
        // fields before it are already cleared.
        for (EditText et : et_cc) {
            int amount = AuthHelper.parseCount(et.getText().toString());
            total += amount;
            et.setText("");
        }

        // The total is written after the loop, because the loop empties every field, including
        // et_cc[0]. For example, 3, 4 and 5 leave "12" in the first field.
        et_cc[0].setText(String.format("%d", total));
        et_cc[1].requestFocus();
    }

    /**
     * set title taking the title (series value) and current amount for calculation.
     *
     * @param dialog         AppDialog
     * @param seriesValue:   series
     * @param amount:        amount number
     */
    public static void setTitleWithTotal(AppDialog dialog, String seriesValue, int amount) {
        // total: amount * series
        double series = AuthHelper.parseAmount(seriesValue);
        // If seriesValue parses to 0.25 and amount is 1200, the title reads "0.25 x 1,200 =
        // 300.00". The grouping and decimal marks follow the default locale.
        double total = amount * series;
        String titleText = seriesValue + " x " + String.format("%,d", amount) + " = " +
                String.format("%,.2f", total);

        // result
        dialog.setTitle(titleText);
    }

}
