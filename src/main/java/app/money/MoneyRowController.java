/*
 * Builds a vertical list of coin-counting rows inside a LinearLayout, where each row shows a
 * denomination, a count and their product, and keeps the data, the on-screen text, the running
 * total and the saved state in step. Three saved display modes decide which views each row shows.
 * loadState reads the series, setSettings stores it and calls createRows, and createRows inflates
 * and wires the rows and then reapplies the modes. Row listeners report count changes through
 * setRowValue, which clamps the value, updates the data and the texts, and saves the state. Other
 * constructors put providers, settings stores or report values into the same untyped fields, and
 * get, getCachedSettings, getCurrentSettings and the two report builders read those fields back by
 * casting them.
 */
package app.money;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.counter.ui.KeyboardHidingTouchListener;
import androidx.work.impl.WorkDatabase;

import auth.AuthHelper;
import backend.BackendSet;
import cache.BoundedCache;
import clock.ClockProvider;
import com.google.android.gms.tasks.TaskCompletionSource;
import app.counter.ui.CoinRow;
import app.counter.ui.CountButtonListener;
import app.counter.ui.NumberFocusListener;
import app.counter.ui.NumberLongClickListener;
import app.counter.ui.RepeatTouchListener;
import app.counter.ui.SumTextWatcher;
import events.EventStore;
import events.MetricsStore;
import executors.TaskExecutor;
import dagger.internal.Factory;
import util.FileUtil;
import foreground.ForegroundHandler;
import guard.SyncGuard;
import javax.inject.Provider;
import instances.SharedInstances;
import net.Fetcher;
import prefs.PrefHelper;
import repeat.RepeatController;
import report.DeviceInfo;
import report.EntryList;
import report.ExitInfo;
import scheduling.Uploader;
import scheduling.WorkScheduler;
import app.series.DataPoint;
import app.series.SeriesData;
import settings.SettingsData;
import settings.SettingsSource;
import settings.SettingsStore;
import statics.StaticInstances;
import storage.MoneyCounterStorage;
import time.TimeSource;
import timing.Clock;
import views.ViewUtil;
import work.SchedulerProvider;
import workconfig.WorkConfig;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.lorrovo.coincounter.R;
import org.lorrovo.coincounter.activity.MoneyCounterActivity;
import org.lorrovo.coincounter.activity.SettingsActivity;

// The fields hold different values depending on which constructor built the instance.
public final class MoneyRowController implements Factory {
	/**
	 * Each reader casts these fields to the type it expects, so a method used on an instance from
	 * a different constructor fails with ClassCastException.
	 */
	public Object mContext;
	public Object mResources;
	public Object mInflater;
	public Object mContainer;
	public Object settings;
	public Object rows;
	public Object moneyCounterActivity;
	public Object toast;
	public Object repeatController;

	/**
	 * Leaves every field null; the public fields can then be assigned directly before calling
	 * buildExitInfo or buildDeviceInfo, which reject missing values.
	 */
	public MoneyRowController() {}

	/**
	 * The context must be a MoneyCounterActivity, or the first cast throws. The toast is created
	 * with empty text so that the show methods always have a Toast to cancel.
	 */
	public MoneyRowController(Activity context, LinearLayout container) {
		this.moneyCounterActivity = (MoneyCounterActivity) context;
		this.repeatController = new RepeatController(this);
		this.mContext = context;
		this.mResources = context.getResources();
		this.mContainer = container;
		this.mInflater = (LayoutInflater) ((MoneyCounterActivity) moneyCounterActivity).getSystemService("layout_inflater");
		this.toast = Toast.makeText((Activity) mContext, "", Toast.LENGTH_SHORT);
		// No series is loaded yet, so getCount is 0 and applyModes touches no rows: it only saves
		// the modes and switches the total display.
		applyModes(loadModes((Activity) mContext));
	}

	/**
	 * get later casts rows and settings to Provider, so the shared clock and time sources stored
	 * here must be Providers.
	 */
	public MoneyRowController(Provider contextProvider, Provider backendsProvider, Provider eventStoreProvider, SchedulerProvider schedulerProvider, Provider executorProvider, Provider guardProvider, Provider metricsProvider) {
		ClockProvider clockProvider = SharedInstances.CLOCK_PROVIDER;
		TimeSource timeSource = StaticInstances.TIME_SOURCE;
		this.mContext = contextProvider;
		this.mResources = backendsProvider;
		this.repeatController = eventStoreProvider;
		this.moneyCounterActivity = schedulerProvider;
		this.mContainer = executorProvider;
		this.mInflater = guardProvider;
		this.rows = clockProvider;
		this.settings = timeSource;
		this.toast = metricsProvider;
	}

	/**
	 * Seeds the settings reference with defaults from the time source. getCachedSettings later
	 * reads mContainer as the cache store and repeatController as the parser.
	 */
	public MoneyRowController(Context context, SettingsSource source, TimeSource timeSource, SettingsStore parser, SettingsStore cacheStore, BoundedCache cache, Fetcher fetcher) {
		this.settings = new AtomicReference<>();
		this.toast = new AtomicReference<>(new TaskCompletionSource());
		this.mContext = context;
		this.mResources = source;
		this.moneyCounterActivity = timeSource;
		this.repeatController = parser;
		this.mContainer = cacheStore;
		this.mInflater = cache;
		this.rows = fetcher;
		((AtomicReference) this.settings).set(TimeSource.createDefaults(timeSource));
	}

	/**
	 * Keeps the application context rather than the context passed in, and uses a BoundedCache of
	 * size 10 in the toast slot.
	 */
	public MoneyRowController(Context context, WorkConfig config, TaskExecutor taskExecutor, ForegroundHandler foregroundHandler, WorkDatabase workDatabase, String name) {
		this.toast = new BoundedCache(10);
		this.mContext = context.getApplicationContext();
		this.moneyCounterActivity = taskExecutor;
		this.repeatController = foregroundHandler;
		this.mContainer = config;
		this.mInflater = workDatabase;
		this.rows = name;
	}

	/**
	 * Cancels the previous toast before replacing it, so repeated clamping shows one message
	 * instead of queuing them.
	 */
	public void showExceedMaxToast() {
		((Toast) this.toast).cancel();
		Toast toast = Toast.makeText((Activity) this.mContext, ((Resources) this.mResources).getString(R.string.exceed_max_number), Toast.LENGTH_SHORT);
		this.toast = toast;
		toast.show();
	}

	public void showUnderMinToast() {
		((Toast) this.toast).cancel();
		Toast toast = Toast.makeText((Activity) this.mContext, ((Resources) this.mResources).getString(R.string.under_min_number), Toast.LENGTH_SHORT);
		this.toast = toast;
		toast.show();
	}

	/**
	 * Returns {cost, number, button} modes, which default to 1, 1 and 2 when nothing is stored.
	 */
	public static int[] loadModes(Activity activity) {
		return new int[]{PrefHelper.getInt(activity, "COST_MODE_KEY", 1), PrefHelper.getInt(activity, "NUMBER_MODE_KEY", 1), PrefHelper.getInt(activity, "BUTTON_MODE_KEY", 2)};
	}

	/**
	 * A 0 in any slot leaves that aspect unchanged and unsaved. The cost block runs last and can
	 * override what the number and button blocks set.
	 */
	public void applyModes(
         int[] modes)
     {
		int costMode = modes[0];
		int numberMode = modes[1];
		int buttonMode = modes[2];
		// This reads the stored cost mode before the write in the cost block, so it reflects the
		// previous layout, and a missing key counts as editing. Example: switching cost mode from
		// 2 to 1 skips row changes in both blocks below, then cost mode 1 restores the rows from
		// the saved modes.
		boolean editingLayout = PrefHelper.getInt((Activity) mContext, "COST_MODE_KEY", 2) == 2;
		if (numberMode != 0) {
			if (!editingLayout) {
				int count = getCount();
                
				for (int i = 0; i < count; i++) {
					CoinRow row = getRow(i);
					if (row != null) {
						// The count field ends up visible only for number mode 1; any other
						// nonzero mode hides it.
						row.numberEdit.setVisibility(View.GONE);
						if (numberMode == 1) {
							row.numberEdit.setVisibility(View.VISIBLE);
						}
					}
				}
			}
			PrefHelper.putInt((Activity) mContext, "NUMBER_MODE_KEY", numberMode);
		}
		if (buttonMode != 0) {
			if (!editingLayout) {
				// The minus and plus buttons are shown only for button mode 2.
				int visibility = buttonMode == 2 ? View.VISIBLE : View.GONE;
				int count = getCount();
				for (int i = 0; i < count; i++) {
					CoinRow row = getRow(i);
					if (row != null) {
						row.minusButton.setVisibility(visibility);
						row.plusButton.setVisibility(visibility);
					}
				}
			}
			PrefHelper.putInt((Activity) mContext, "BUTTON_MODE_KEY", buttonMode);
		}
		if (costMode != 0) {
			// Read after the blocks above have saved this call's nonzero modes. The button default
			// here is 1, unlike loadModes, so a missing key keeps the buttons hidden.
			int savedNumberMode = PrefHelper.getInt((Activity) mContext, "NUMBER_MODE_KEY", 1);
			int savedButtonMode = PrefHelper.getInt((Activity) mContext, "BUTTON_MODE_KEY", 1);
			int count = getCount();
			((MoneyCounterActivity) moneyCounterActivity).showTotalSum(costMode != 2);
			for (int i = 0; i < count; i++) {
				CoinRow row = getRow(i);
				if (row != null) {
					// Both cost views are hidden first and each mode then shows its own set; cost
					// modes other than 1 or 2 leave both hidden and other views as they were.
					row.costEdit.setVisibility(View.GONE);
					row.costLabel.setVisibility(View.GONE);
					// Editing layout: shows the editable denomination and the add/delete buttons,
					// and hides the counting views.
					if (costMode == 2) {
						row.costEdit.setVisibility(View.VISIBLE);
						row.minusButton.setVisibility(View.GONE);
						row.plusButton.setVisibility(View.GONE);
						row.numberEdit.setVisibility(View.GONE);
						row.equalSign.setVisibility(View.GONE);
						row.sumView.setVisibility(View.GONE);
						row.multiplySign.setVisibility(View.GONE);
						row.space1.setVisibility(View.VISIBLE);
						row.space2.setVisibility(View.VISIBLE);
						row.space3.setVisibility(View.VISIBLE);
						row.addButton.setVisibility(View.VISIBLE);
						row.deleteButton.setVisibility(View.VISIBLE);
					}
					if (costMode == 1) {
						row.costLabel.setVisibility(View.VISIBLE);
						row.equalSign.setVisibility(View.VISIBLE);
						row.sumView.setVisibility(View.VISIBLE);
						row.multiplySign.setVisibility(View.VISIBLE);
						row.space1.setVisibility(View.GONE);
						row.space2.setVisibility(View.GONE);
						row.space3.setVisibility(View.GONE);
						row.addButton.setVisibility(View.GONE);
						row.deleteButton.setVisibility(View.GONE);
						// Matches the rule in the button block, where only mode 2 shows the
						// buttons.
						if (savedButtonMode == 2) {
							row.minusButton.setVisibility(View.VISIBLE);
							row.plusButton.setVisibility(View.VISIBLE);
						}
						// Number mode 2 keeps the count field that the number block hid.
						if (savedNumberMode == 1) {
							row.numberEdit.setVisibility(View.VISIBLE);
						}
					}
				}
			}
			PrefHelper.putInt((Activity) mContext, "COST_MODE_KEY", costMode);
		}
	}

	public void setSettings(SeriesData seriesData) {
		this.settings = seriesData;
		// createRows reads this.settings for its labels, so the assignment above must come first.
		createRows(seriesData.size());
		((MoneyCounterActivity) moneyCounterActivity).setTotalSum(computeTotalSum(), ((SeriesData) this.settings).getDecimals());
	}

	public void setRowValue(
            int index ,
            int weight)
    {
		// Clamps the count to 0..99999999, with a toast for each side. Example: -5 shows the
		// under-min toast and stores 0; 100000000 shows the exceed toast and stores 99999999.
		if (weight < 0) {
			showUnderMinToast();
		}
		if (weight > 99999999) {
			showExceedMaxToast();
		}
		if (weight > 99999999) {
			weight = 99999999;
		}
		if (weight < 0) {
			weight = 0;
		}
		CoinRow row = getRow(index);
		// With no rows built, the clamped value is dropped, and nothing is updated or saved.
		if (row != null) {
			((SeriesData) this.settings).getPoint(index).setWeight(weight);
			// Skips setText when the field already shows the value, so the text watcher on
			// numberEdit is not fired again for an unchanged count.
			if (AuthHelper.parseInt(row.numberEdit.getText().toString()) != weight) {
				row.numberEdit.setText(String.valueOf(weight));
			}
			DataPoint dataPoint = ((SeriesData) this.settings).getPoint(index);
			int decimals = ((SeriesData) this.settings).getDecimals();
			// Reads the product after setWeight, so the row shows whatever product the data point
			// now holds.
			row.sumView.setText(SettingsActivity.formatCurrency((Activity) mContext, dataPoint.product, decimals));
			((MoneyCounterActivity) moneyCounterActivity).setTotalSum(computeTotalSum(), ((SeriesData) this.settings).getDecimals());
			// Saves the whole series after every accepted change.
			MoneyCounterStorage.saveCurrent((Activity) mContext, (SeriesData) this.settings);
		}
	}

	/**
	 * Returns null only before rows exist; an index past the array throws
	 * ArrayIndexOutOfBoundsException, which refreshSums catches.
	 */
	public CoinRow getRow(int index) {
		CoinRow[] coinRows = (CoinRow[]) this.rows;
		if (coinRows != null) {
			return coinRows[index];
		}
		return null;
	}

	/**
	 * Returns 0 before any series is set, so the mode loops in applyModes do nothing.
	 */
	public int getCount() {
		SeriesData seriesData = (SeriesData) this.settings;
		if (seriesData == null) {
			return 0;
		}
		return seriesData.size();
	}

	public void loadState() {
		Activity activity = (Activity) mContext;
		// The second argument is a space-separated list of twenty denominations, which SeriesData
		// parses whenever readText returns it.
		File file = new File(activity.getFilesDir(), "app-current_state");
		String content = FileUtil.readText(file, "0.01 0.02 0.05 0.10 0.25 0.50 1 2 5 10 20 25 50 100 200 500 1000 2000 5000 10000");
		setSettings(new SeriesData(content));
	}

	public void createRows(int count) {
		// Replaces the old array and views together, so row indexes always match series indexes.
		rows = new CoinRow[count];
		((LinearLayout) mContainer).removeAllViewsInLayout();
		for (int index = 0; index < count; index++) {
			// attachToRoot is false and the view is added explicitly, so it joins the container in
			// index order.
			View view = ((LayoutInflater) mInflater).inflate(R.layout.list_item_money_record, (LinearLayout) mContainer, false);
			((LinearLayout) mContainer).addView(view);
			CoinRow row = new CoinRow();
			row.costLabel = (TextView) view.findViewById(R.id.tv_cost);
			row.costEdit = (EditText) view.findViewById(R.id.et_cost);
			row.multiplySign = (TextView) view.findViewById(R.id.tv_multiply_sign);
			row.numberEdit = (EditText) view.findViewById(R.id.et_number);
			row.sumView = (TextView) view.findViewById(R.id.tv_sum);
			row.minusButton = (Button) view.findViewById(R.id.bt_minus);
			row.plusButton = (Button) view.findViewById(R.id.bt_plus);
			row.equalSign = (TextView) view.findViewById(R.id.tv_equal_sign);
			row.space1 = view.findViewById(R.id.vw_space_1);
			row.space2 = view.findViewById(R.id.vw_space_2);
			row.space3 = view.findViewById(R.id.vw_space_3);
			row.addButton = (ImageButton) view.findViewById(R.id.bt_add);
			row.deleteButton = (ImageButton) view.findViewById(R.id.bt_delete);
			// Selecting all on focus lets a new number replace the old text instead of being
			// appended to it.
			row.costEdit.setSelectAllOnFocus(true);
			row.numberEdit.setSelectAllOnFocus(true);
			ViewUtil.apply(row.costLabel);
			ViewUtil.apply(row.costEdit);
			ViewUtil.apply(row.numberEdit);
			ViewUtil.apply(row.sumView);
			row.costLabel.setText(((SeriesData) this.settings).formatValue(index));
			row.costEdit.setText(((SeriesData) this.settings).formatValue(index));
			row.numberEdit.setText(String.valueOf(((SeriesData) this.settings).getPoint(index).weight));
			DataPoint dataPoint = ((SeriesData) this.settings).getPoint(index);
			int decimals = ((SeriesData) this.settings).getDecimals();
			row.sumView.setText(SettingsActivity.formatCurrency((Activity) mContext, dataPoint.product, decimals));
			// Listeners are attached only after the initial texts are set, so filling the row does
			// not fire them. The last argument selects the role: 0/1 for cost/count, add/delete
			// and minus/plus.
			row.costEdit.addTextChangedListener(new SumTextWatcher(this, row, index, 0));
			row.addButton.setOnClickListener(new CountButtonListener(this, index, 0));
			row.deleteButton.setOnClickListener(new CountButtonListener(this, index, 1));
			row.numberEdit.addTextChangedListener(new SumTextWatcher(this, row, index, 1));
			row.numberEdit.setOnFocusChangeListener(new NumberFocusListener(row));
			row.numberEdit.setOnLongClickListener(new NumberLongClickListener(this, index));
			row.minusButton.setOnTouchListener(new RepeatTouchListener(this, index, 0));
			row.plusButton.setOnTouchListener(new RepeatTouchListener(this, index, 1));
			row.equalSign.setOnTouchListener(new KeyboardHidingTouchListener(this, 2));
			((CoinRow[]) rows)[index] = row;
		}
		// Reapplies the saved modes to the new rows, which also writes them back.
		applyModes(loadModes((Activity) mContext));
	}

	public void refreshSums() {
		int decimals = ((SeriesData) settings).getDecimals();
		if (rows != null) {
			// If the series has more points than rows, getRow throws past the array end; the catch
			// stops the loop, and the sums already written stay.
			try {
				for (int i = 0; i < ((SeriesData) settings).size(); i++) {
					DataPoint dataPoint = ((SeriesData) settings).getPoint(i);
					String sum = SettingsActivity.formatCurrency((Activity) mContext, dataPoint.product, decimals);
					CoinRow row = getRow(i);
					if (row != null) {
						row.sumView.setText(sum);
					}
				}
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Adds each point's product in double arithmetic. Example: products 0.5 and 2 give 2.5.
	 */
	public double computeTotalSum() {
		double total = 0.0d;
		for (int i = 0; i < ((SeriesData) settings).size(); i++) {
			total += ((SeriesData) settings).getPoint(i).product;
		}
		return total;
	}

	/**
	 * Collects the name of each null required field. settings and toast are not checked and may be
	 * null. Example: with rows and mContainer null, the exception reads "Missing required
	 * properties: processName rss".
	 */
	public ExitInfo buildExitInfo() {
		String missing;
		if (mContext == null) {
			missing = " pid";
		} else {
			missing = "";
		}
		if (rows == null) {
			missing += " processName";
		}
		if (mResources == null) {
			missing += " reasonCode";
		}
		if (repeatController == null) {
			missing += " importance";
		}
		if (moneyCounterActivity == null) {
			missing += " pss";
		}
		if (mContainer == null) {
			missing += " rss";
		}
		if (mInflater == null) {
			missing += " timestamp";
		}
		if (!missing.isEmpty()) {
			throw new IllegalStateException("Missing required properties:".concat(missing));
		}
		// Each field must hold the boxed type it is cast to here, or construction throws
		// ClassCastException.
		return new ExitInfo((Integer) mContext, (String) rows, (Integer) mResources, (Integer) repeatController,
				(Long) moneyCounterActivity, (Long) mContainer, (Long) mInflater, (String) settings, (EntryList) toast);
	}

	/**
	 * Unlike buildExitInfo, all nine fields are required, each reported under its own property
	 * name.
	 */
	public DeviceInfo buildDeviceInfo() {
		String missing;
		if (mContext == null) {
			missing = " arch";
		} else {
			missing = "";
		}
		if (rows == null) {
			missing += " model";
		}
		if (mResources == null) {
			missing += " cores";
		}
		if (repeatController == null) {
			missing += " ram";
		}
		if (moneyCounterActivity == null) {
			missing += " diskSpace";
		}
		if (mContainer == null) {
			missing += " simulator";
		}
		if (mInflater == null) {
			missing += " state";
		}
		if (settings == null) {
			missing += " manufacturer";
		}
		if (toast == null) {
			missing += " modelClass";
		}
		if (!missing.isEmpty()) {
			throw new IllegalStateException("Missing required properties:".concat(missing));
		}
		return new DeviceInfo((Integer) mContext, (String) rows, (Integer) mResources, (Long) repeatController,
				(Long) moneyCounterActivity, (Boolean) mContainer, (Integer) mInflater, (String) settings, (String) toast);
	}

	// Mode 2 skips the cache; mode 3 also accepts expired settings.
	public SettingsData getCachedSettings(int mode) {
		// Returns non-null only when cached JSON exists, parses, and is unexpired or mode is 3.
		// Any exception is logged and gives null.
		SettingsData result = null;
		try {
			if (mode == 2) {
				return null;
			}
			JSONObject json = ((SettingsStore) mContainer).readCachedSettings();
			if (json == null) {
				if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
					Log.d("FirebaseCrashlytics", "No cached settings data found.", null);
				}
				return null;
			}
			// repeatController holds the parser and mContainer holds the cache store, both set by
			// the settings constructor.
			SettingsData data = ((SettingsStore) repeatController).parse(json);
			if (data == null) {
				Log.e("FirebaseCrashlytics", "Failed to parse cached settings data.", null);
				return null;
			}
			logSettings(json, "Loaded cached settings: ");
			long currentTimeMillis = System.currentTimeMillis();
			// Expiry is strict: with expiresAtMillis 1000 and now 1500 the data is rejected unless
			// mode is 3; when expiresAtMillis equals now, the data is still returned.
			if (mode != 3 && data.expiresAtMillis < currentTimeMillis) {
				if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
					Log.v("FirebaseCrashlytics", "Cached settings have expired.", null);
				}
				return null;
			}
			result = data;
			if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
				Log.v("FirebaseCrashlytics", "Returning cached settings.", null);
			}
		} catch (Exception e) {
			Log.e("FirebaseCrashlytics", "Failed to get cached settings", e);
		}
		return result;
	}

	public static void logSettings(JSONObject json, String message) {
		// The text is built even when debug logging is off.
		String text = message + json.toString();
		if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
			Log.d("FirebaseCrashlytics", text, null);
		}
	}

	public SettingsData getCurrentSettings() {
		// Valid only for the settings constructor, whose reference starts with defaults from the
		// time source.
		return (SettingsData) ((AtomicReference) settings).get();
	}

	/**
	 * Each call asks every provider again and builds a new Uploader. mContext, mResources,
	 * repeatController, moneyCounterActivity, mContainer, mInflater, rows, settings and toast map
	 * in that order to context, backends, event store, scheduler, executor, guard, the two clocks
	 * and metrics.
	 */
	@Override
	public Object get() {
		Context context = (Context) ((Provider) mContext).get();
		BackendSet backends = (BackendSet) ((Provider) mResources).get();
		EventStore eventStore = (EventStore) ((Provider) repeatController).get();
		WorkScheduler scheduler = (WorkScheduler) ((Provider) moneyCounterActivity).get();
		Executor executor = (Executor) ((Provider) mContainer).get();
		SyncGuard guard = (SyncGuard) ((Provider) mInflater).get();
		Clock firstClock = (Clock) ((Provider) rows).get();
		Clock secondClock = (Clock) ((Provider) settings).get();
		MetricsStore metricsStore = (MetricsStore) ((Provider) toast).get();
		return new Uploader(context, backends, eventStore, scheduler, executor, guard, firstClock, secondClock, metricsStore);
	}
}
