/*
 * Shows the currency list in a dialog and leaves choosing and loading to listeners. A
 * CurrencyAdapter feeds the list, a ListItemClickListener handles row taps, and a
 * CurrencyLoadClickListener tied to the counter activity handles the buttons. The list height is
 * capped when there are many entries, and a preference flag is written each time the dialog opens.
 */
package org.lorrovo.coincounter.dialog;

import common.ValueHolder;

import analytics.AnalyticsTracker;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import dialogs.ListItemClickListener;

import app.counter.ui.CurrencyAdapter;

import dialogs.CurrencyLoadClickListener;

import appdialog.DialogBuilder;

import org.lorrovo.coincounter.R;
import org.lorrovo.coincounter.activity.MoneyCounterActivity;

import colors.ColorUtil;

/**
 * shows the currency list and loads the chosen one
 */
public class CurrencyDialog {

    public static void showCurrency(final Activity activity, final MoneyCounterActivity counterContext) {
        Resources res = activity.getResources();

        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflating against the activity's root view with attachToRoot false resolves the layout's
        // parameters without adding the view there; the dialog hosts it instead.
        View view = inflater.inflate(R.layout.dialog_load_data, counterContext.rootView(), false);
        ListView lv_saves = (ListView) view.findViewById(R.id.lv_save_names);
        final CurrencyAdapter adapter = new CurrencyAdapter(activity);
        lv_saves.setAdapter(adapter);
        // With more than five currencies the list gets a fixed height of 5.7 rows, measured from
        // the first row. A 48-pixel row gives 273.6, truncated to 273, so part of a sixth row
        // shows below the fifth.
        if (adapter.getCount() > 5) {
            double width = ViewGroup.LayoutParams.MATCH_PARENT;
            View item = adapter.getView(0, null, lv_saves);
            // measure(0, 0) passes unspecified size specs, so the row reports its natural height.
            item.measure(0, 0);
            double height = item.getMeasuredHeight();
            height *= 5.7;
            lv_saves.setLayoutParams(
                    new ViewGroup.LayoutParams((int) width, (int) height));
        }
        // Row taps go to a ListItemClickListener over the same adapter, built with code 2.
        lv_saves.setOnItemClickListener(new ListItemClickListener(adapter, 2));

        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.currency);
        builder.setView(view, false);
        builder.setPositiveButton(R.string.load);
        builder.setNegativeButton(android.R.string.cancel);
        builder.setNegativeButtonColor(ColorUtil.getColor(res, R.color.dialog_button_negative));
        builder.cancelable = false;
        // Loading is not done here: the load listener receives the adapter, the counter activity
        // and code 29.
        builder.clickListener = new CurrencyLoadClickListener(adapter, counterContext, 29);
        builder.dismissListener = new ValueHolder();
        builder.show();

        AnalyticsTracker.trackEvent(counterContext, "Dialog", "Show", "Currency");

        // The first_time_currency_dialog flag is set to true on every showing, and apply() writes
        // it to disk asynchronously.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(counterContext);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("first_time_currency_dialog", true);
        editor.apply();
    }

}
