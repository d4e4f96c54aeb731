/*
 * Handles a row's add or remove button click: mode 0 inserts an empty data point directly below
 * the row at index, and any other mode deletes that row. Both branches copy the settings' points
 * array into a list, edit it and store a new array back. They then rebuild the rows, refresh the
 * activity's total and save the series, so the views and the saved copy follow the edited array. A
 * refused change shows a toast instead.
 */
package app.counter.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import app.money.MoneyRowController;
import app.series.DataPoint;
import app.series.SeriesData;

import java.util.ArrayList;
import java.util.Arrays;

import org.lorrovo.coincounter.R;
import org.lorrovo.coincounter.activity.MoneyCounterActivity;

import storage.MoneyCounterStorage;

public final class CountButtonListener implements View.OnClickListener {
    public final int mode;
	public final MoneyRowController controller;
    public final int index;
	
	public CountButtonListener(MoneyRowController controller, int index, int isPlus) {
        this.mode = isPlus;
		this.controller = controller;
        this.index = index;
	}
	
	@Override
	public void onClick(View v) {
        switch (mode) {
            case 0:
            {
                // Insertion is refused once size() reports 50, so at most 50 points result; at 49,
                // one more point is still added.
                if (((SeriesData) controller.settings).size() < 50) {
                    SeriesData settings = (SeriesData) controller.settings;
                    // Arrays.asList returns a fixed-size view, so the copy into an ArrayList is
                    // what allows add and remove.
                    ArrayList<DataPoint> points = new ArrayList<>(Arrays.asList(settings.points));
                    // Index + 1 places the new point after the clicked row; with points [A, B, C]
                    // and index 2 it lands at position 3, the end.
                    points.add(index + 1, new DataPoint());
                    settings.points = points.toArray(new DataPoint[points.size()]);
                    controller.createRows(((SeriesData) controller.settings).size());
                    ((MoneyCounterActivity) controller.moneyCounterActivity).setTotalSum(controller.computeTotalSum(), ((SeriesData) controller.settings).getDecimals());
                    MoneyCounterStorage.saveCurrent((Activity) controller.mContext, (SeriesData) controller.settings);
                }
                else {
                    ((Toast) controller.toast).cancel();
                    // The previous toast is cancelled first so rapid taps replace the message
                    // rather than queue it.
                    controller.toast = Toast.makeText((Activity) controller.mContext, ((Resources) controller.mResources).getString(R.string.reach_max_record), Toast.LENGTH_SHORT);
                    ((Toast) controller.toast).show();
                }
            }
            break;
            default:
            {
                // With a single point the removal is refused, so this branch always leaves at
                // least one point.
                if (((SeriesData) controller.settings).size() > 1) {
                    SeriesData settings = (SeriesData) controller.settings;
                    ArrayList<DataPoint> points = new ArrayList<>(Arrays.asList(settings.points));
                    // The int argument selects List.remove by position, not by element.
                    points.remove(index);
                    settings.points = points.toArray(new DataPoint[points.size()]);
                    controller.createRows(((SeriesData) controller.settings).size());
                    ((MoneyCounterActivity) controller.moneyCounterActivity).setTotalSum(controller.computeTotalSum(), ((SeriesData) controller.settings).getDecimals());
                    MoneyCounterStorage.saveCurrent((Activity) controller.mContext, (SeriesData) controller.settings);
                }
                else {
                    ((Toast) controller.toast).cancel();
                    controller.toast = Toast.makeText((Activity) controller.mContext, ((Resources) controller.mResources).getString(R.string.reach_min_record), Toast.LENGTH_SHORT);
                    ((Toast) controller.toast).show();
                }
            }
            break;
        }
    }
}
