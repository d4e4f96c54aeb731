package tasks;

import android.app.Activity;
import android.preference.PreferenceManager;

import app.counter.ui.CurrencyAdapter;

import appdialog.AppDialog;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Mode 25 fills a CurrencyAdapter from the stored currency list ("currency_list_json") and
 * notifies it; it runs on the UI thread. Mode 26 puts a text into an open AppDialog: started on
 * any thread with step 0, it posts itself to the activity's UI thread as step 1, which sets the
 * dialog's message.
 */
public final class AdapterInitTask implements Runnable {
    public final int mode;
    public final int step;
    public final Activity activity;
    public final Object target;
    public final Object value;

    public AdapterInitTask(CurrencyAdapter target, Activity activity, CurrencyAdapter adapter, int mode) {
        this.mode = mode;
        this.step = 0;
        this.activity = activity;
        this.target = target;
        this.value = adapter;
    }

    public AdapterInitTask(Activity activity, AppDialog dialog, String text, int mode, int step) {
        this.mode = mode;
        this.step = step;
        this.activity = activity;
        this.target = dialog;
        this.value = text;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // currency list from local storage
            case 25: {
                CurrencyAdapter adapter = (CurrencyAdapter) this.target;
                String json = PreferenceManager.getDefaultSharedPreferences(activity).getString("currency_list_json", "[]");
                try {
                    adapter.currencies = new JSONArray(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((CurrencyAdapter) this.value).notifyDataSetChanged();
                break;
            }
            // share dialog message
            case 26: {
                if (step == 0) {
                    activity.runOnUiThread(new AdapterInitTask(activity, (AppDialog) target, (String) value, 26, 1));
                } else {
                    ((AppDialog) this.target).setMessage((String) this.value);
                }
                break;
            }
        }
    }
}
