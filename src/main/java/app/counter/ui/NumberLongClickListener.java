/*
 * A long press on a row's number opens an edit dialog with three amount fields, the first
 * prefilled with that point's weight. OK goes to CountUpdateListener, the ∑ neutral button to
 * DialogClickListener and Cancel to ImageCacheOrCancelListener. After the dialog is shown, every
 * field gets an AmountTextWatcher sharing the same fields, total view, dialog and title. The title
 * is then set with the summed total and the soft keyboard is toggled, and two analytics events are
 * logged.
 */
package app.counter.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.money.MoneyRowController;
import app.series.SeriesData;

import appdialog.AppDialog;
import appdialog.DialogBuilder;

import colors.ColorUtil;

import analytics.AnalyticsTracker;

import callbacks.CountUpdateListener;

import dialogs.AmountTextWatcher;
import dialogs.DialogClickListener;
import dialogs.EnterKeyListener;

import org.lorrovo.coincounter.R;
import org.lorrovo.coincounter.dialog.EditNumberDialog;

import styles.ButtonStyler;

import views.ViewUtil;

public final class NumberLongClickListener implements View.OnLongClickListener {
    public final MoneyRowController controller;
	public final int index;
	
	public NumberLongClickListener(MoneyRowController controller, int index) {
		this.controller = controller;
        this.index = index;
	}
	
	@Override
	public boolean onLongClick(View v) {
        final Activity activity = (Activity) controller.mContext;
        
        // build dialog
        final LayoutInflater inflater = activity.getLayoutInflater();
        final View dialog_view = inflater.inflate(R.layout.dialog_custom_number, null);
        final EditText[] et_units = {(EditText) dialog_view.findViewById(R.id.et_num_0), (EditText) dialog_view.findViewById(R.id.et_num_1), (EditText) dialog_view.findViewById(R.id.et_num_2)};
        final TextView tv_total = (TextView) dialog_view.findViewById(R.id.tv_total);
        // prefill number
        final String value = String.format("%d", ((SeriesData) controller.settings).getPoint(index).weight);
        ViewUtil.prepareInput(et_units[0]);
        et_units[0].setText(value);
        // The formatted value is captured once and reused by the watchers and by the title with
        // total.
        final String title = ((SeriesData) controller.settings).formatValue(index);
        // build
        DialogBuilder dialog_builder = new DialogBuilder(activity);
        dialog_builder.setView(dialog_view, true);
        dialog_builder.autoDismiss = false;
		dialog_builder.title = ((SeriesData) controller.settings).formatValue(index);
        dialog_builder.setPositiveButton(android.R.string.ok);
        dialog_builder.clickListener = new CountUpdateListener(tv_total, controller, index, activity);
        // The neutral button's label is the summation sign.
        dialog_builder.neutralButtonText = "\u2211";
        dialog_builder.buttonBackground = ButtonStyler.styleButton(activity, ColorUtil.getColor(activity.getResources(), R.color.dialog_button_neutral_2));
        dialog_builder.buttonBackgroundSet = true;
        dialog_builder.neutralListener = new DialogClickListener(0, activity, et_units);
        dialog_builder.setNegativeButton(android.R.string.cancel);
        dialog_builder.setNegativeButtonColor(ColorUtil.getColor(activity.getResources(), R.color.dialog_button_negative));
        dialog_builder.negativeListener = new ImageCacheOrCancelListener(activity, 8);
        final AppDialog dialog = dialog_builder.show();
        
        // analytics
        AnalyticsTracker.trackEvent(activity, "Dialog", "Show", "Edit Number");
        
        // auto update view when user changing the input number
        for (int i=0; i<3; i++) {
            et_units[i].addTextChangedListener(new AmountTextWatcher(controller, et_units[i], et_units, tv_total, dialog, title));
        }
        // Only the third field gets the Enter key listener.
        et_units[2].setOnKeyListener(new EnterKeyListener(et_units));
        // The title is set from the sum of the fields before sumAndClearTexts runs on them.
        EditNumberDialog.setTitleWithTotal(dialog, title, EditNumberDialog.sumTexts(et_units, tv_total));
        EditNumberDialog.sumAndClearTexts(et_units);
        
        // focus and show keyboard
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so it opens the keyboard only when it is
        // hidden; SHOW_FORCED keeps it up until it is hidden explicitly.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        
        // analytics
        AnalyticsTracker.trackEvent((Activity) controller.mContext, "Workspace", "Long Press", "Number");
		
		// Returning false leaves the long press unconsumed, so the view's own handling may still
		// act on it.
		return false;
    }
}
