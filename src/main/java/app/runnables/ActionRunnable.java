package app.runnables;

import android.app.Activity;
import android.preference.Preference;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;

import java.io.IOException;

import app.counter.ui.CurrencyAdapter;
import app.settings.AuthStateListener;

import tasks.AdapterInitTask;

/**
 * The type of target and value depends on mode. Mode 6 tells an AuthStateListener (value) about
 * a FirebaseAuth (target), mode 15 sets a Preference's (target) summary to a String (value), and
 * mode 16 downloads the currency list for an Activity (target) and a CurrencyAdapter (value,
 * may be null).
 */
public final class ActionRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final Object value;

    public ActionRunnable(Activity activity, CurrencyAdapter adapter, int mode) {
        this.mode = mode;
        this.target = activity;
        this.value = adapter;
    }

    public ActionRunnable(Preference preference, String summary, int mode) {
        this.mode = mode;
        this.target = preference;
        this.value = summary;
    }

    public ActionRunnable(int mode, FirebaseAuth auth, AuthStateListener listener) {
        this.mode = mode;
        this.target = auth;
        this.value = listener;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // tell a newly added listener the current state
            case 6: {
                ((AuthStateListener) this.value).onAuthStateChanged((FirebaseAuth) this.target);
                break;
            }
            // preference summary, on the UI thread
            case 15: {
                ((Preference) this.target).setSummary((String) this.value);
                break;
            }
            // currency download, on its own thread
            case 16: {
                Activity activity = (Activity) this.target;
                CurrencyAdapter adapter = (CurrencyAdapter) this.value;
                String json;
                try {
                    json = CurrencyAdapter.downloadCurrencies();
                } catch (IOException e) {
                    // The stored list stays in use, and a later fetch tries again.
                    Log.w("CurrencyAdapter", "currency download failed", e);
                    return;
                }
                CurrencyAdapter.storeCurrencyData(activity, json);
                CurrencyAdapter.dataFetched = true;
                // An open adapter is refilled from the list just stored.
                if (adapter != null) {
                    activity.runOnUiThread(new AdapterInitTask(adapter, activity, adapter, 25));
                }
                break;
            }
        }
    }
}
