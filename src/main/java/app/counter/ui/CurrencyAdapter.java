/*
 * Supplies the currency picker rows from the JSONArray currencies: each row shows the entry's name
 * with its code in parentheses, plus a flag image loaded through a lazily built Picasso singleton.
 * Construction starts a background download thread through fetchCurrencyData, unless the static
 * dataFetched flag is already set, and posts an AdapterInitTask to the UI thread.
 * downloadCurrencies performs the blocking HTTP GET, and storeCurrencyData keeps a JSON string in
 * the default shared preferences.
 */
package app.counter.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Stats;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoExecutorService;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.RequestTransformer;
import com.squareup.picasso.Dispatcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.lorrovo.coincounter.R;

import tasks.AdapterInitTask;

import app.runnables.ActionRunnable;

/**
 * Adapter over a JSON array of currencies. Each row shows "name (code)" and a flag image loaded
 * through the shared Picasso instance.
 */
public final class CurrencyAdapter extends ArrayAdapter<String> {
    public final Context context;
    /**
     * Static, so one flag covers every adapter instance in the process; while true,
     * fetchCurrencyData returns without starting a thread.
     */
    public static boolean dataFetched = false;
    
	public CurrencyAdapter(Activity activity) {
		super(activity, android.R.layout.simple_list_item_1);
		fetchCurrencyData(activity, this);
		activity.runOnUiThread(new AdapterInitTask(this, activity, this, 25));
        context = activity.getApplicationContext();
	}
	
	/**
	 * -1 means no row is selected; getView compares it with each position.
	 */
	public int selectedPosition = -1;

	/**
	 * Starts empty, so getCount is 0 until this array is replaced.
	 */
	public JSONArray currencies = new JSONArray();
    
    public static void fetchCurrencyData(Activity activity, CurrencyAdapter adapter) {
        if (dataFetched) {
            Log.d("CurrencyAdapter", "already update currency data from the server");
            return;
        }
        // The network work runs on a new thread, with the runnable holding both the activity and
        // this adapter.
        new Thread(new ActionRunnable(activity, adapter, 16)).start();
    }
    
    public static void storeCurrencyData(Activity activity, String current_currency_list_json) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        // Overwrites any earlier list under the same key; apply writes in the background, unlike
        // commit.
        editor.putString("currency_list_json", current_currency_list_json);
        editor.apply();
        Log.d("CurrencyAdapter", "stored new currency data to local storage");
    }
    
    public static String downloadCurrencies() throws IOException {
        // The address comes from the coincounter.currency.url system property, falling back to the
        // built-in address when that is unset.
        URL url = new URL(System.getProperty("coincounter.currency.url", "https://currency-data.example/currencies.json"));
        
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setRequestMethod("GET");
        // Both timeouts are 5000 ms; a connect or read that stalls longer throws
        // SocketTimeoutException, an IOException passed to the caller.
        urlConnection.setConnectTimeout(5000);
        urlConnection.setReadTimeout(5000);
        urlConnection.connect();
        
        // The reader is closed by try-with-resources, and the finally block disconnects even when
        // reading throws.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()))) {
            StringBuilder buffer = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
                // readLine strips line endings, so each is re-added as \n; lines a and b give
                // a\nb\n.
                buffer.append("\n");
            }
            return buffer.toString();
        } finally {
            urlConnection.disconnect();
        }
    }
	
	@Override
	public String getItem(int position) {
		// Name and code are read separately, so a failure on one keeps the other: name Euro with
		// code EUR gives "Euro (EUR)", a missing code gives "Euro", and an out-of-range position
		// gives "".
		String name = "";
        String code = "";
		try {
			name = currencies.getJSONObject(position).getString("name");
		} catch (JSONException e) {
			e.printStackTrace();
		}
        try {
            code = currencies.getJSONObject(position).getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (code.length() > 0) {
            name += " (" + code  + ")";
        }
		return name;
	}
	
	@Override
    public int getCount() {
		// The count follows the JSON array rather than ArrayAdapter's internal list.
		return currencies.length();
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// A new row is inflated on every call; convertView is not reused.
		View listItem = inflater.inflate(R.layout.list_item_currency, parent, false);
        
        listItem.setBackgroundColor(context.getResources().getColor(R.color.primary_light));
		
		TextView tvText = (TextView) listItem.findViewById(R.id.tv_text);
		ImageView ivFlag = (ImageView) listItem.findViewById(R.id.iv_flag);
		
		tvText.setText(getItem(position));
		
        // This URL is kept when the entry has no "flag_url", or a blank one.
        String flagURL = "https://currency-data.example/images/flags/flags-iso/flat/48/_unknown.png";
        try {
            String entryFlagURL = currencies.getJSONObject(position).getString("flag_url");
            if (entryFlagURL.trim().length() > 0) {
                flagURL = entryFlagURL;
            }
        } catch (JSONException e) {}
        
        // load flag from url
        if (Picasso.singleton == null) {
            // Double-checked locking: the outer check skips the lock once the singleton exists,
            // and the inner check stops two threads that both saw null from building two
            // instances.
            synchronized (Picasso.class) {
                if (Picasso.singleton == null) {
                    Context providerContext = PicassoProvider.context;
                    if (providerContext == null) {
                        // PicassoProvider.context must already be set when the first row is drawn;
                        // otherwise this throws.
                        throw new IllegalStateException("context == null");
                    }
                    Context appContext = providerContext.getApplicationContext();
                    // Every component is built on the application context, so the singleton does
                    // not hold an activity.
                    Downloader downloader = new Downloader(appContext);
                    ImageCacheOrCancelListener cache = new ImageCacheOrCancelListener(appContext);
                    PicassoExecutorService service = new PicassoExecutorService();
                    RequestTransformer transformer = RequestTransformer.IDENTITY;
                    Stats stats = new Stats(cache);
                    Dispatcher dispatcher = new Dispatcher(appContext, service, Picasso.HANDLER, downloader, cache, stats);
                    Picasso.singleton = new Picasso(appContext, dispatcher, cache, transformer, stats);
                }
            }
        }
        Picasso picasso = Picasso.singleton;
        RequestCreator request;
        if (flagURL == null) {
            request = new RequestCreator(picasso, null);
        } else {
            if (flagURL.trim().length() == 0) {
                throw new IllegalArgumentException("Path must not be empty.");
            }
            request = new RequestCreator(picasso, Uri.parse(flagURL));
        }
        // noFade makes the flag appear without Picasso's fade-in animation.
        request.noFade = true;
        request.into(ivFlag);
		
		// highlight if selected
        listItem.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
		// Net effect of the background calls: the selected row gets primary_light and every other
		// row is transparent.
		if (selectedPosition == position) {
            listItem.setBackgroundColor(context.getResources().getColor(R.color.primary_light));
		}
		
		return listItem;
	}
}
