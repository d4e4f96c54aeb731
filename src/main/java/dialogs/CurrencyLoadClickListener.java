package dialogs;

import android.preference.PreferenceManager;

import app.counter.ui.CurrencyAdapter;
import app.series.SeriesData;

import appdialog.AppDialog;

import org.json.JSONException;
import org.lorrovo.coincounter.activity.MoneyCounterActivity;

import widget.ClickListener;

/**
 * Mode 29 is the currency dialog's Load button: the picked currency's symbol becomes the
 * "currency_symbol" preference, and every sum and the total are formatted again with it.
 */
public final class CurrencyLoadClickListener implements ClickListener {
    public final int mode;
    public final CurrencyAdapter adapter;
    public final MoneyCounterActivity activity;

    public CurrencyLoadClickListener(CurrencyAdapter adapter, MoneyCounterActivity activity, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void onClick(AppDialog dialog) {
        switch (this.mode) {
            // load the chosen currency
            case 29: {
                int position = adapter.selectedPosition;
                // With no row picked the symbol stays as it is.
                if (position < 0) {
                    break;
                }
                String symbol;
                try {
                    symbol = adapter.currencies.getJSONObject(position).getString("symbol");
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("currency_symbol", symbol).apply();
                activity.counter.refreshSums();
                activity.setTotalSum(activity.counter.computeTotalSum(), ((SeriesData) activity.counter.settings).getDecimals());
                break;
            }
        }
    }
}
