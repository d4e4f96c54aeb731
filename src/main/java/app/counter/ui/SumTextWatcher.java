/*
 * Keeps a row's data point in step with its text fields. Mode 0 watches the cost field: a changed
 * price updates the point's value and product, then refreshes that row's labels, the total and the
 * saved series. Any other mode watches the quantity field and hands a changed count to
 * controller.setRowValue.
 */
package app.counter.ui;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import app.money.MoneyRowController;
import app.series.DataPoint;
import app.series.SeriesData;

import auth.AuthHelper;

import org.lorrovo.coincounter.activity.MoneyCounterActivity;
import org.lorrovo.coincounter.activity.SettingsActivity;

import storage.MoneyCounterStorage;

public final class SumTextWatcher implements TextWatcher {
    public final int mode;
	public final MoneyRowController controller;
    public final CoinRow holder;
    public final int index;
	
	public SumTextWatcher(MoneyRowController controller, CoinRow holder, int index, int mode) {
        this.mode = mode;
		this.controller = controller;
        this.holder = holder;
        this.index = index;
	}
	
	@Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
            case 0:
            {
                final double value = AuthHelper.parseDouble(holder.costEdit.getText().toString());
                // Changes under 1e-6 are ignored, so rewriting the field with the formatted value
                // does not update again; with weight 3, typing 2 over a value of 1.5 sets product
                // to 6.
                if (Math.abs(value - ((SeriesData) controller.settings).getPoint(index).value) > 1e-6) {
                    DataPoint point = ((SeriesData) controller.settings).getPoint(index);
                    point.value = value;
                    point.product = value * point.weight;
                    // When getRow returns null the point is still updated but nothing is redrawn
                    // or saved.
                    CoinRow row = controller.getRow(index);
                    if (row != null) {
                        double numValue = AuthHelper.parseDouble(row.costEdit.getText().toString());
                        // The field is rewritten only when its parsed text differs exactly from
                        // the stored value.
                        if (numValue != ((SeriesData) controller.settings).getPoint(index).value) {
                            row.costEdit.setText(((SeriesData) controller.settings).formatValue(index));
                        }
                        row.costLabel.setText(((SeriesData) controller.settings).formatValue(index));
                        ((SeriesData) controller.settings).decimals = -1;
                        row.sumView.setText(SettingsActivity.formatCurrency((Activity) controller.mContext, ((SeriesData) controller.settings).getPoint(index).product, ((SeriesData) controller.settings).getDecimals()));
                        ((MoneyCounterActivity) controller.moneyCounterActivity).setTotalSum(controller.computeTotalSum(), ((SeriesData) controller.settings).getDecimals());
                        MoneyCounterStorage.saveCurrent((Activity) controller.mContext, (SeriesData) controller.settings);
                    }
                }
            }
            break;
            default:
            {
                final int value = AuthHelper.parseInt(holder.numberEdit.getText().toString());
                // An unchanged count, such as text rewritten to the same number, skips
                // setRowValue.
                if (value != ((SeriesData) controller.settings).getPoint(index).weight) {
                    controller.setRowValue(index, value);
                }
            }
            break;
        }
    }
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
