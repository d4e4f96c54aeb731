/*
 * Main screen of a coin counter: it builds a MoneyRowController sheet inside contentLayout, shows
 * the sheet's total in the total bar, and sends drawer and menu actions to dialogs, storage,
 * sharing, settings and analytics. State moves between calls through default preferences:
 * COST_MODE_KEY holds the modes that menu visibility and back handling read, and LAST_SAVE_NAME
 * restores the subtitle on resume. onPause saves the current SeriesData, and onResume rebuilds the
 * sheet, so methods that touch counter need onResume to have run first. The activity also launches
 * an in-app purchase through the billing client held by ActionDispatcher, and starts mobile-ads
 * initialization before loading a banner.
 */
package org.lorrovo.coincounter.activity;

import app.money.MoneyRowController;
import app.series.SeriesData;
import app.counter.ui.CurrencyAdapter;
import app.counter.ui.DrawerAdapter;
import app.counter.ui.LoadSaveAdapter;
import app.billing.ActionDispatcher;
import app.billing3.DialogHandler;
import analytics.AnalyticsTracker;
import storage.MoneyCounterStorage;
import auth.AuthHelper;
import views.ViewUtil;
import app.settings.TotalTextLongClickListener;
import dialogs.DialogClickListener;
import dialogs.SaveItemLongClickListener;
import drawer.DrawerOpenListener;
import drawer.DrawerToggle;
import task.DrawerRunnable;
import prefs.PrefHelper;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.j_2;
import androidx.appcompat.widget.Toolbar;
import dialogs.ListItemClickListener;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdRequestBuilder;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.zzbbr;
import com.google.android.gms.internal.ads.zzbdi;
import com.google.android.gms.internal.ads.zzboc;
import com.google.android.gms.internal.ads.zzbzp;
import com.google.android.gms.internal.ads.zzcaa;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;
import com.google.firebase.auth.FirebaseAuth;

import androidx.appcompat.app.AppCompatActivity;
import app.runnables.AdLoadRunnable;
import app.runnables.RemoveAdsRunnable;

import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.google.android.gms.ads.internal.client.RequestConfigurationParcel;
import com.google.android.gms.ads.internal.client.SettingsManagerService;
import com.google.android.gms.ads.internal.client.InitializationTask;
import com.google.android.gms.ads.internal.client.InitializationListener;
import com.google.android.gms.ads.internal.client.SettingsManager;
import com.google.android.gms.ads.internal.client.AdsClient;

import org.json.JSONException;
import org.lorrovo.coincounter.R;
import org.lorrovo.coincounter.dialog.AboutDialog;
import org.lorrovo.coincounter.dialog.ClearNumberDialog;
import org.lorrovo.coincounter.dialog.CurrencyDialog;
import org.lorrovo.coincounter.dialog.ResetDialog;
import org.lorrovo.coincounter.dialog.SaveDialog;
import org.lorrovo.coincounter.dialog.ShareDialog;
import org.lorrovo.coincounter.dialog.StoreLink;
import org.lorrovo.coincounter.fragment.DrawerFragment;

import p2.d_2;
import p2.e_2;
import p2.k_2;

import billingclient.BillingClientImpl;
import billingclient.BillingResponses;
import billingclient.BillingResult;
import billingclient.DetailsRunnable;

import state.BillingStateHolder;

import appdialog.DialogBuilder;

import colors.ColorUtil;

/**
 * Implements DrawerOpenListener so the drawer fragment can call back into it; onCreate registers
 * this activity as drawerFragment.drawerOpenListener.
 */
public class MoneyCounterActivity extends AppCompatActivity implements DrawerOpenListener {

    /**
     * Stays null until onCreateOptionsMenu runs, and updateMenuItemVisibility does nothing while
     * it is null.
     */
    public Menu optionsMenu;

    public DrawerFragment drawerFragment;
    public LinearLayout contentLayout;
    public MoneyRowController counter;
	public TextView totalTextView, totalSumView;
    public LinearLayout totalLayout;
    public AdView bottomAdView;

    /**
     * Fallback text for the version label; onCreate replaces it with "v" plus the package
     * versionName, or with "vUNKNOWN" when the package lookup fails.
     */
    public String versionLabel = "UNKNOWN";

    /**
     * Created as the last step of onCreate; onSelectPurchase reads its billingFlowParams and its
     * primary activity.
     */
    public ActionDispatcher billingManager;

    /**
     * The given data is stored with saveCurrent before the counter reloads its state and its sums
     * are recomputed. An exception in any clear step is swallowed, so steps that ran before it
     * stay applied and the rest are skipped.
     */
    public void clearMoneyData(SeriesData data) {
    	// Save first
    	MoneyCounterStorage.saveCurrent(this, data);
    	
		// Perform clear
    	try {
    	    counter.loadState();
    	    SeriesData series = (SeriesData) counter.settings;
    	    // Setting decimals to -1 and then calling refreshSums is the same pair of steps
    	    // onToggleChanged runs when edit-cost mode is switched off.
    	    series.decimals = -1;
			counter.refreshSums();
    		drawerFragment.closeDrawer();
			// An empty subtitle also empties LAST_SAVE_NAME and the save dialog's preset name,
			// because setActionbarSubtitle writes all three.
			setActionbarSubtitle("");
		} catch (Exception ignored) {
		}
    }
    
    /**
     * Done is shown only when the first stored mode is 2, and Clear and Save are hidden in that
     * case. For example, modes {2,0,0} show only Done, while {1,0,0} show Clear and Save. Nothing
     * changes until both the menu and the counter exist.
     */
    public final void updateMenuItemVisibility() {
    	if(optionsMenu == null) return;
    	
    	MenuItem menu_clear = optionsMenu.findItem(R.id.action_clear);
    	MenuItem menu_save = optionsMenu.findItem(R.id.action_save);
    	MenuItem menu_done = optionsMenu.findItem(R.id.action_done_edit_mode);
    	
    	if ((counter != null)) {
	    	int modes[] = MoneyRowController.loadModes((Activity) counter.mContext);
	    	boolean showDoneMenu = modes[0] == 2;
	    	
			menu_clear.setVisible(!showDoneMenu);
			menu_save.setVisible(!showDoneMenu);
			menu_done.setVisible(showDoneMenu);
		}
    }

    /**
     * Each call replaces counter with a new controller, so the previous sheet object is dropped.
     * COST_MODE_KEY is forced to 1 before the modes are applied, so a rebuilt sheet never starts
     * with first mode 2.
     */
    public void initWorkspace() {
    	// Create new working sheet
    	counter = new MoneyRowController(this, contentLayout);
    	
        PrefHelper.putInt((MoneyCounterActivity) counter.mContext, "COST_MODE_KEY", 1);
        counter.applyModes(MoneyRowController.loadModes((Activity) counter.mContext));

		// Uncheck the drawer switch
        try {
			// Holder 7 is the edit-mode switch that onOptionsItemSelected and onBackPressed also
			// uncheck. A NullPointerException from this chain is ignored, so the sheet is still
			// built.
			DrawerAdapter.switchHolders[7].toggle.setChecked(false);
		} catch (NullPointerException ignored) {
		}
    }
    
    /**
     * The sheet is rebuilt before the saved settings are applied, so rows from the previous sheet
     * do not carry over. The save name then becomes the subtitle and LAST_SAVE_NAME, and onResume
     * shows it again from there.
     */
    public void loadWorkspace(String saveName, SeriesData saveData) {
    	initWorkspace();
    	counter.setSettings(saveData);
    	
    	drawerFragment.closeDrawer();
    	setActionbarSubtitle(saveName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

	@Override
    public void onBackPressed() {
    	// Back presses are handled in this order: an open drawer is closed first, then edit-cost
    	// mode is left, and only after that does the default back action run.
    	if(drawerFragment.drawerLayout != null && DrawerLayout.isDrawerOpen(drawerFragment.drawerView)) {
    		drawerFragment.closeDrawer();
    		return;
    	}
    	
        // When the first mode is 2, back resets COST_MODE_KEY to 1, reapplies the modes and
        // unchecks switch 7 instead of leaving the screen.
        int modes[] = MoneyRowController.loadModes((Activity) counter.mContext);
    	boolean showDoneMenu = modes[0] == 2;
    	if (showDoneMenu) {
    		PrefHelper.putInt((MoneyCounterActivity) counter.mContext, "COST_MODE_KEY", 1);
    		counter.applyModes(MoneyRowController.loadModes((Activity) counter.mContext));
    		DrawerAdapter.switchHolders[7].toggle.setChecked(false);
    		return;
    	}
    	
    	super.onBackPressed();
    }

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
		contentLayout = (LinearLayout) findViewById(R.id.ll_content);
		totalLayout = (LinearLayout) findViewById(R.id.ll_total);
        totalTextView = (TextView) findViewById(R.id.tv_total_text);
        totalSumView = (TextView) findViewById(R.id.tv_total_sum);
        {
			// The total label comes from the "total_text" preference with "TOTAL" as its default.
			// A non-empty value is shown as stored, and an empty value is shown as a single space.
			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
			String totalText = sharedPref.getString("total_text", "TOTAL");
			if (totalText.contentEquals("TOTAL") || totalText.length() != 0)
				totalTextView.setText(totalText);
			else
				totalTextView.setText(" ");
		}
		ViewUtil.fitText(totalSumView);

		// Setup the navigation drawer fragment
		drawerFragment = (DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
		// The drawer is wired only when the fragment is found. Toolbar and toggle setup also need
		// its host activity, while the open listener is set whenever the fragment exists.
		if(drawerFragment != null) {
			DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			androidx.fragment.app.FragmentActivity hostActivity = drawerFragment.getFragmentActivity();
			if(hostActivity != null) {
				drawerFragment.drawerView = hostActivity.findViewById(R.id.navigation_drawer);
				drawerFragment.drawerLayout = drawerLayout;

				// toggle on valid action bar.
				AppCompatActivity host = (AppCompatActivity) drawerFragment.getFragmentActivity();
				androidx.appcompat.app.ActionBar actionBar;
				if (host != null) {
					actionBar = host.getSupportActionBar();
				} else {
					actionBar = null;
				}

				if (actionBar != null) {
					actionBar.setDisplayHomeAsUpEnabled(true);
					actionBar.setHomeButtonEnabled(true);
				}

				// attach tool bar to drawer.
				Toolbar toolbar = (Toolbar) hostActivity.findViewById(R.id.toolbar);
				drawerFragment.drawerToggle = new DrawerToggle(drawerFragment, hostActivity, drawerFragment.drawerLayout, toolbar, hostActivity);
				// The drawer opens at start only when both the opened flag and the restored flag
				// are false, and syncDrawerState runs right after that.
				if(!drawerFragment.opened
						&& !drawerFragment.restored) {
					drawerFragment.drawerLayout.openDrawer(drawerFragment.drawerView);
					drawerFragment.syncDrawerState();
				}

				// Posting the runnable to the drawer layout runs it later on the UI thread, not
				// inside onCreate.
				drawerFragment.drawerLayout.post((new DrawerRunnable(drawerFragment, 6)));

				// Register the toggle as a drawer listener
				if (drawerFragment.drawerToggle != null) {
					// The listener list is created on first use, so adding the toggle never hits a
					// null list.
					if (drawerFragment.drawerLayout.drawerListeners == null) {
						drawerFragment.drawerLayout.drawerListeners = new ArrayList<>();
					}
					drawerFragment.drawerLayout.drawerListeners.add(drawerFragment.drawerToggle);
				}
			}
			drawerFragment.drawerOpenListener = this;
		}
        bottomAdView = (AdView) findViewById(R.id.av_bottom);

        // Long-click listener on the total bar
        totalLayout.setOnLongClickListener(new TotalTextLongClickListener(this, this));
        
        // Set title (instead of app name) 
        this.setTitle(this.getResources().getString(R.string.app_full_name));
        
        // Retrieve current app version
        String fallbackLabel = versionLabel;
        // pInfo stays null when the lookup throws, and the label then falls back to the earlier
        // versionLabel value.
        PackageInfo pInfo = null;
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        versionLabel = "v" + (pInfo != null ? pInfo.versionName : fallbackLabel);
        
        // Auto backup
        SharedPreferences sharedPreferences =  PreferenceManager.getDefaultSharedPreferences(this);
        // Auto backup starts only when the "auto_backup" preference is true; its default is false.
        if(sharedPreferences.getBoolean("auto_backup",false)){
            AuthHelper.startAutoBackup(this);
        }

		// While "first_time_currency_dialog" is false, which is also its default, the currency
		// dialog opens. Otherwise currency data is fetched directly with a null second argument.
		if (!sharedPreferences.getBoolean("first_time_currency_dialog", false)) {
			CurrencyDialog.showCurrency(this, this);
		} else {
			CurrencyAdapter.fetchCurrencyData(this, null);
		}

		billingManager = new ActionDispatcher(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Relate the action-bar to the menu items.
        getMenuInflater().inflate(R.menu.money_counter, menu);
        // The menu is stored before updateMenuItemVisibility runs, so the first inflation already
        // reflects the stored mode.
        optionsMenu = menu;
        updateMenuItemVisibility();
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem mi) {
		// Each matching id shows its dialog or changes its state and then logs an analytics event.
		// Every id, handled or not, still reaches super.onOptionsItemSelected.
		int id = mi.getItemId();
		
		// Menu clear
		if(id == R.id.action_clear) {
			ClearNumberDialog.showClearNumber(MoneyCounterActivity.this);
			
			// Tracking: Clear
	        AnalyticsTracker.trackEvent(this, "Menu", "Click", "Clear");
		}
		
		// Menu Save
		if(id == R.id.action_save) {
			SaveDialog.showSave(MoneyCounterActivity.this);
			
			// Tracking: Save
	        AnalyticsTracker.trackEvent(this, "Menu", "Click", "Save");
		}
		
		// Menu Finished
		if(id == R.id.action_done_edit_mode) {
			//Done edit mode, unlock the lock edit mode button
			DrawerAdapter.switchHolders[7].toggle.setChecked(false);
			// Visibility is read again from the stored modes after switch 7 is unchecked.
			updateMenuItemVisibility();
			
			// Tracking: Menu Finished
	        AnalyticsTracker.trackEvent(this, "Menu", "Click", "Done Edit Mode");
		}
		
		return super.onOptionsItemSelected(mi);
	}

    @Override
    public final void onPause() {
    	// The current settings are saved before super.onPause, so leaving the screen keeps the
    	// sheet. This step relies on counter having been set by onResume.
    	MoneyCounterStorage.saveCurrent((Activity) counter.mContext, (SeriesData) counter.settings);
    	super.onPause();
    }

    @Override
    public final void onResume() {
        // The sheet is rebuilt and reloaded on every resume. The subtitle is then restored from
        // LAST_SAVE_NAME, which defaults to empty, and an exception at that step is ignored.
        initWorkspace();
        // Reload the state from preference and controllers
        counter.loadState();

        try{
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
            String lastSaveName = pref.getString("LAST_SAVE_NAME", "");
            setActionbarSubtitle(lastSaveName);
        }catch (Exception ignored){

        }

        super.onResume();
    }
    
    public void onSelectAbout() {
		// About diaglog
		AboutDialog.showAbout(this);
		
		// Tracking: Menu About
        AnalyticsTracker.trackEvent(this, "Drawer", "Click", "About");
	}

    public void onSelectClear() {
		// Show clear dialog
		ClearNumberDialog.showClearNumber(this);
		
		// Tracking: Menu Clear
        AnalyticsTracker.trackEvent(this, "Drawer", "Click", "Clear");
	}
    
    public void onSelectCurrency() {
        // Show currency dialog
        CurrencyDialog.showCurrency(this, this);
		
		// Tracking: Menu Currency
        AnalyticsTracker.trackEvent(this, "Drawer", "Click", "Currency");
    }

    public void onSelectLoad() {
		// Load from storage to adapter
		ArrayList saves = MoneyCounterStorage.listSaves(this);
		// The adapter wraps the stored saves, and its count decides which dialog is shown.
		LoadSaveAdapter adapter = new LoadSaveAdapter(this, saves);
		
		if(adapter.getCount() > 0) {
			Resources res = getResources();

			// Set the view and ListView
			View rootDialogView = getLayoutInflater().inflate(R.layout.dialog_load_data, rootView(), false);
			ListView listView = (ListView) rootDialogView.findViewById(R.id.lv_save_names);
			listView.setAdapter(adapter);
			// More than five saves caps the list at 5.7 row heights so that the cut-off row shows
			// it scrolls. A 40 px row gives 228 px. measure(0, 0) measures with no limits.
			if(adapter.getCount() > 5) {
				View itemView = adapter.getView(0, null, listView);
				itemView.measure(0, 0);
				listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(itemView.getMeasuredHeight() * 5.7)));
			}
			// Row taps, long presses and all three dialog buttons are given the same adapter, so
			// they all act on the list this dialog shows.
			listView.setOnItemClickListener(new ListItemClickListener(adapter, 3));
			listView.setOnItemLongClickListener(new SaveItemLongClickListener(adapter));
			
			// View data dialog
			DialogBuilder builder = new DialogBuilder(this);
			builder.setTitle(R.string.load);
			builder.setView(rootDialogView, false);
			builder.setPositiveButton(R.string.load);
			builder.neutralButtonText = getText(R.string.delete);
			builder.setNegativeButton(android.R.string.cancel);
			builder.setNegativeButtonColor(ColorUtil.getColor(res, R.color.dialog_button_negative));
			// With autoDismiss false, pressing a button does not close the dialog by itself.
			builder.autoDismiss = false;
			builder.clickListener = new DialogClickListener(1, this, adapter);
			builder.neutralListener = new ActionDispatcher(adapter, this, res, 7);
			builder.negativeListener = new DialogHandler(adapter, 4);
			builder.show();
		} else {
			// Show info dialog
			DialogBuilder dlg = new DialogBuilder(this);
			dlg.setMessage(getText(R.string.no_saved_data));
			dlg.setPositiveButton(android.R.string.ok);
			dlg.show();
		}
		
		// Tracking: Show load dialog
        AnalyticsTracker.trackEvent(this, "Dialog", "Show", "Load");
        AnalyticsTracker.trackEvent(this, "Drawer", "Click", "Load");
    }
    
    public void onSelectPrint() {
        String saveUrl;
		try {
			// The share URL is built from the current settings with the flag set to true and
			// opened with ACTION_VIEW. On a JSONException nothing is opened and no event is
			// logged.
			saveUrl = ShareDialog.buildShareUrl(this, (SeriesData) counter.settings, true);
			Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(saveUrl));
            startActivity(intent);
			
			// Tracking: Print Save
	        AnalyticsTracker.trackEvent(this, "Drawer", "Click", "Print Save");
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }

    /**
     * The billing launch is done inline on the dispatcher's client and flow params. Each failure
     * writes a log built by buildBillingLog with its own first code and passes the result to
     * client.c. The codes are 2 for not ready, 9 for subscriptions, 18 for extra params, 19 for
     * multiple items, 20 for ProductDetails, 21 for the offer-token list, 3 for a nonzero
     * response, 4 for a timeout and 5 for any other exception.
     */
    public void onSelectPurchase() {
		ActionDispatcher dispatcher = billingManager;
		BillingClientImpl client = ActionDispatcher.billingClient;
		Activity activity = (MoneyCounterActivity) dispatcher.primary;
		e_2 params = (e_2) dispatcher.billingFlowParams;
		// A break out of this labeled block skips the remaining launch steps, but the "Remove Ads"
		// event after the block is still logged on every path.
		launch: {
			// Checks run in a fixed order and the first one that fails wins: client.isReady(), then
			// subscriptions, then extra params, then multiple items, then ProductDetails.
			if (!client.isReady()) {
				BillingStateHolder logger = client.logger;
				BillingResult result = BillingResponses.serviceDisconnected;
				logger.o(AuthHelper.buildBillingLog(2, 2, result));
				client.c(result);
			} else {
				// list is a copy of params.g, while productList is params.f. The product id and
				// type both come from the first product's details and are later passed to
				// whichever request gets submitted.
				ArrayList list = new ArrayList<>();
				list.addAll((ArrayList) params.g);
				List productList = (zzu) params.f;
				a8.a_2.x(zzz.zza(list, null));
				d_2 firstProduct = (d_2) zzz.zza(productList, null);
				k_2 details = firstProduct.a;
				String productId = details.c;
				String productType = details.d;
				if (productType.equals("subs") && !client.i) {
					zzb.zzj("BillingClient", "Current client doesn't support subscriptions.");
					BillingStateHolder logger = client.logger;
					BillingResult result = BillingResponses.l;
					logger.o(AuthHelper.buildBillingLog(9, 2, result));
					client.c(result);
				} else {
					// The flag is true as soon as any one of these is set: params.a or params.b is
					// non-null, the string in e.d is non-null, e.a or e.b is nonzero, or c or d is
					// true. For example, only params.d set to true still gives true.
					boolean hasExtraParams = !(params.a == null && params.b == null
							&& (String) ((j_2) params.e).d == null && ((j_2) params.e).a == 0
							&& ((j_2) params.e).b == 0 && !params.c && !params.d);
					if (hasExtraParams && !client.k) {
						zzb.zzj("BillingClient", "Current client doesn't support extra params for buy intent.");
						BillingStateHolder logger = client.logger;
						BillingResult result = BillingResponses.f;
						logger.o(AuthHelper.buildBillingLog(18, 2, result));
						client.c(result);
					} else if (list.size() > 1 && !client.o) {
						zzb.zzj("BillingClient", "Current client doesn't support multi-item purchases.");
						BillingStateHolder logger = client.logger;
						BillingResult result = BillingResponses.m;
						logger.o(AuthHelper.buildBillingLog(19, 2, result));
						client.c(result);
					} else if (!productList.isEmpty() && !client.p) {
						zzb.zzj("BillingClient", "Current client doesn't support purchases with ProductDetails.");
						BillingStateHolder logger = client.logger;
						BillingResult result = BillingResponses.FEATURE_NOT_SUPPORTED;
						logger.o(AuthHelper.buildBillingLog(20, 2, result));
						client.c(result);
					} else {
						Handler handler = client.c;
						Future future;
						// client.k decides the path. When it is true, a full extras bundle is sent
						// through p2.u_2; otherwise only the product id and type go through
						// DetailsRunnable.
						if (client.k) {
							boolean pendingPurchases = client.l;
							boolean alternativeBilling = client.s;
							Bundle bundle = new Bundle();
							bundle.putString("playBillingLibraryVersion", client.libraryVersion);
							j_2 updateParams = (j_2) params.e;
							// e.b takes priority over e.a for "prorationMode", and zero counts as
							// unset. For example, b=0 and a=3 store 3, b=2 and a=3 store 2, and
							// both zero store nothing.
							if (updateParams.b != 0) {
								bundle.putInt("prorationMode", updateParams.b);
							} else if (updateParams.a != 0) {
								bundle.putInt("prorationMode", updateParams.a);
							}
							// Account and profile ids are added only when they are non-empty, so
							// an empty string behaves the same as null.
							if (!TextUtils.isEmpty(params.a)) {
								bundle.putString("accountId", params.a);
							}
							if (!TextUtils.isEmpty(params.b)) {
								bundle.putString("obfuscatedProfileId", params.b);
							}
							if (params.d) {
								bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
							}
							if (!TextUtils.isEmpty(null)) {
								bundle.putStringArrayList("skusToReplace",
										new ArrayList<>(Arrays.asList(new String[]{null})));
							}
							if (!TextUtils.isEmpty((String) ((j_2) params.e).c)) {
								bundle.putString("oldSkuPurchaseToken", (String) ((j_2) params.e).c);
							}
							if (!TextUtils.isEmpty(null)) {
								bundle.putString("oldSkuPurchaseId", null);
							}
							if (!TextUtils.isEmpty((String) ((j_2) params.e).d)) {
								bundle.putString("originalExternalTransactionId", (String) ((j_2) params.e).d);
							}
							if (!TextUtils.isEmpty(null)) {
								bundle.putString("paymentsPurchaseParams", null);
							}
							// The pending-purchases and alternative-billing flags come from
							// client.l and client.s, which were read before the bundle was built.
							if (pendingPurchases) {
								bundle.putBoolean("enablePendingPurchases", true);
							}
							if (alternativeBilling) {
								bundle.putBoolean("enableAlternativeBilling", true);
							}
							if (!list.isEmpty()) {
								ArrayList<String> skuDetailsTokens = new ArrayList<>();
								new ArrayList<>();
								new ArrayList<>();
								new ArrayList<>();
								new ArrayList<>();
								Iterator iterator = list.iterator();
								if (iterator.hasNext()) {
									a8.a_2.x(iterator.next());
									throw null;
								}
								if (!skuDetailsTokens.isEmpty()) {
									bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
								}
								if (list.size() > 1) {
									ArrayList<String> additionalSkus = new ArrayList<>(list.size() - 1);
									ArrayList<String> additionalSkuTypes = new ArrayList<>(list.size() - 1);
									int size = list.size();
									if (1 < size) {
										a8.a_2.x(list.get(1));
										throw null;
									}
									bundle.putStringArrayList("additionalSkus", additionalSkus);
									bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
								}
							} else {
								// This is the ProductDetails path. Each product adds its offer
								// token, adds its details token and doc id when they are
								// non-empty, and, from the second product on, adds its id and
								// type. With three products, for example, there are three offer
								// tokens and two additional SKUs, which is why the capacity is
								// size minus one.
								ArrayList<String> additionalSkus = new ArrayList<>(productList.size() - 1);
								ArrayList<String> additionalSkuTypes = new ArrayList<>(productList.size() - 1);
								ArrayList<String> skuDetailsTokens = new ArrayList<>();
								ArrayList<String> offerIdTokens = new ArrayList<>();
								ArrayList<String> serializedDocIds = new ArrayList<>();
								int index = 0;
								while (index < productList.size()) {
									d_2 product = (d_2) productList.get(index);
									k_2 productDetails = product.a;
									if (!productDetails.f.isEmpty()) {
										skuDetailsTokens.add(productDetails.f);
									}
									offerIdTokens.add(product.b);
									String docId = productDetails.g;
									if (!TextUtils.isEmpty(docId)) {
										serializedDocIds.add(docId);
									}
									if (index > 0) {
										additionalSkus.add(((d_2) productList.get(index)).a.c);
										additionalSkuTypes.add(((d_2) productList.get(index)).a.d);
									}
									index++;
								}
								// On this path the offer-token list is always stored, even when it
								// is empty, so the check below applies whenever productList was
								// used.
								bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
								if (!skuDetailsTokens.isEmpty()) {
									bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
								}
								if (!serializedDocIds.isEmpty()) {
									bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
								}
								if (!additionalSkus.isEmpty()) {
									bundle.putStringArrayList("additionalSkus", additionalSkus);
									bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
								}
							}
							// The key can only come from the ProductDetails path; the launch stops
							// here with code 21 when client.m is false.
							if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
								BillingStateHolder logger = client.logger;
								BillingResult result = BillingResponses.n;
								logger.o(AuthHelper.buildBillingLog(21, 2, result));
								client.c(result);
								break launch;
							}
							k_2 firstDetails = firstProduct.a;
							boolean hasPackageName;
							// optString returns an empty string for a missing key, so a details
							// JSON without "packageName" leaves hasPackageName false.
							if (!TextUtils.isEmpty(firstDetails.b.optString("packageName"))) {
								bundle.putString("skuPackageName", firstDetails.b.optString("packageName"));
								hasPackageName = true;
							} else {
								hasPackageName = false;
							}
							if (!TextUtils.isEmpty(null)) {
								bundle.putString("accountName", null);
							}
							// A "PROXY_PACKAGE" extra on the activity's own intent is forwarded
							// together with that package's versionName, or with "package not
							// found" when the lookup fails.
							Intent intent = activity.getIntent();
							if (intent == null) {
								zzb.zzj("BillingClient", "Activity's intent is null.");
							} else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
								String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
								bundle.putString("proxyPackage", proxyPackage);
								try {
									bundle.putString("proxyPackageVersion",
											client.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
								} catch (PackageManager.NameNotFoundException notFound) {
									bundle.putString("proxyPackageVersion", "package not found");
								}
							}
							// The API version is chosen in order: 17 when client.p is true and
							// productList is non-empty, otherwise 15 when client.n is true and a
							// package name was found, otherwise 9 when client.l is true, otherwise
							// 6. For example, p false, n true and a package name present give 15.
							int apiVersion = client.p && !productList.isEmpty() ? 17 : client.n && hasPackageName ? 15 : client.l ? 9 : 6;
							future = client.submit(new p2.u_2(client, apiVersion, productId, productType, params, bundle), 5000L, null, handler);
						} else {
							future = client.submit(new DetailsRunnable(client, productId, productType, 2), 5000L, null, handler);
						}
						try {
							// Future.get blocks the calling thread for up to 5000 ms waiting for
							// the response bundle.
							Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
							int responseCode = zzb.zzb(response, "BillingClient");
							String debugMessage = zzb.zzf(response, "BillingClient");
							// Any nonzero code stops the launch, and that code plus the debug
							// message are copied into the result that gets logged.
							if (responseCode != 0) {
								zzb.zzj("BillingClient", "Unable to buy item, Error response code: " + responseCode);
								BillingResult result = new BillingResult();
								result.responseCode = responseCode;
								result.b = debugMessage;
								client.logger.o(AuthHelper.buildBillingLog(3, 2, result));
								client.c(result);
								break launch;
							}
							// On success, the returned BUY_INTENT PendingIntent is passed to
							// ProxyBillingActivity, which is started from the dispatcher's
							// activity.
							Intent intent = new Intent(activity, ProxyBillingActivity.class);
							intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
							activity.startActivity(intent);
						} catch (TimeoutException | CancellationException ex) {
							zzb.zzk("BillingClient", "Time out while launching billing flow. Try to reconnect", ex);
							BillingStateHolder logger = client.logger;
							BillingResult result = BillingResponses.k;
							logger.o(AuthHelper.buildBillingLog(4, 2, result));
							client.c(result);
							break launch;
						} catch (Exception ex) {
							zzb.zzk("BillingClient", "Exception while launching billing flow. Try to reconnect", ex);
							BillingStateHolder logger = client.logger;
							BillingResult result = BillingResponses.serviceDisconnected;
							logger.o(AuthHelper.buildBillingLog(5, 2, result));
							client.c(result);
							break launch;
						}
						BillingResult okResult = BillingResponses.ok;
					}
				}
			}
		}
		// Tracking: Remove Ads
        AnalyticsTracker.trackEvent(this, "Drawer", "Click", "Remove Ads");
    }
    
    public void onSelectRateUs() {
        StoreLink.open(this);
    }

    public void onSelectReset() {
    	ResetDialog.showReset(this, this);

		// Tracking: Menu Reset
        AnalyticsTracker.trackEvent(this, "Drawer", "Click", "Reset");
    }

    public void onSelectSave() {
		SaveDialog.showSave(this);
		
		// Tracking: Menu Save
        AnalyticsTracker.trackEvent(this, "Drawer", "Click", "Save");
	}

    public void onSelectSettings() {
    	// The static field is set before the settings screen starts so that screen can reach this
    	// activity.
    	SettingsActivity.counterActivity = this;
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
        drawerFragment.closeDrawer();
    }

    public void onSelectShare() {
        try {
			ShareDialog.showShare(this, (SeriesData) counter.settings);
			
			// Tracking: Share Save
	        AnalyticsTracker.trackEvent(this, "Drawer", "Click", "Share Save");
        } catch (JSONException e) {
			e.printStackTrace();
		}
    }

    @Override
    public void onStart() {
        super.onStart();
        // The FirebaseAuth instance is stored in AuthHelper.auth only while "auto_backup" is on,
        // which matches the backup check in onCreate.
        SharedPreferences sharedPreferences =  PreferenceManager.getDefaultSharedPreferences(this);
        if(sharedPreferences.getBoolean("auto_backup",false)) {
        	AuthHelper.auth = FirebaseAuth.getInstance();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The drawer item id picks one mode slot and its value, and every other slot is sent as 0. Id
     * 6 sets slot 2 to 2 when checked and to 1 when unchecked, giving {0,0,2} or {0,0,1}. Id 7
     * sets slot 0 to 2 when checked, which also closes the drawer, and to 1 when unchecked, which
     * also resets decimals and recomputes sums. Any other id sends {0,0,0}.
     */
    public void onToggleChanged(int position, boolean isChecked) {
        int kind = drawerFragment.drawerAdapter.getItem(position).id;
        int modeValue = 1;
        int modeIndex = 2;
        if (kind != 6) {
        	if (kind != 7) {
        		modeValue = 0;
        	} else {
	        	if(isChecked) {
	        		drawerFragment.closeDrawer();
	        		modeValue = 2;
	        	} else {
	            	SeriesData series = (SeriesData) counter.settings;
	        		series.decimals = -1;
	        		counter.refreshSums();
	        	}

	        	// Show or hide Finished buttons.
	        	updateMenuItemVisibility();
		        
		        // Tracking: Edit Cost
		        AnalyticsTracker.trackEvent(this, "Drawer", !isChecked ? "Toggle Off" : "Toggle On", "Edit Cost");
        	}
        	// Both id 7 and every other non-6 id write to slot 0; only id 6 uses slot 2.
        	modeIndex = 0;
        } else {
        	if(isChecked) {
        		modeValue = 2;
        	}

	        // Tracking: Toggle Mode
	        AnalyticsTracker.trackEvent(this, "Drawer", !isChecked ? "Toggle Off" : "Toggle On", "Show Button");
        }

        // Apply to mode
        int modes[] = {0, 0, 0};
        modes[modeIndex] = modeValue;
        counter.applyModes(modes);
    }

    public void reset() {
    	// reset clears with a fixed list of denominations, and clearMoneyData saves that list as
    	// the current data before clearing.
    	clearMoneyData(new SeriesData("0.01 0.02 0.05 0.10 0.25 0.50 1 2 5 10 20 25 50 100 200 500 1000 2000 5000 10000"));
    }

    public ViewGroup rootView() {
    	return contentLayout;
    }

	public void setActionbarSubtitle(String subtitle) {
		// Null is turned into an empty string, so LAST_SAVE_NAME, the save dialog preset and the
		// subtitle never hold null.
		if(subtitle == null) {
			subtitle = "";
		}
		SharedPreferences.Editor editor =  PreferenceManager.getDefaultSharedPreferences(this).edit();
		editor.putString("LAST_SAVE_NAME", subtitle);
		// apply updates the in-memory preferences right away and writes them to disk in the
		// background, so onResume reads the new name even before the write finishes.
		editor.apply();
		SaveDialog.presetName = subtitle;

		if (getSupportActionBar() != null) {
			getSupportActionBar().setSubtitle(subtitle);
		}
	}
    
    public void setTotalSum(double total, int currencyId) {
		// Formatting is done by SettingsActivity.formatCurrency, so the currency id is passed
		// through unchanged.
		String formattedNumber = SettingsActivity.formatCurrency(this, total, currencyId);
		totalSumView.setText(formattedNumber);
    }

    public void showTotalSum(boolean visible) {
    	// GONE removes the sum from the layout, so it takes no space while hidden.
    	totalSumView.setVisibility(visible?View.VISIBLE:View.GONE);
    }

	@Override
	public void onDrawerOpen() {

	}

	public void removeAdsAndPurchaseMenu() {
		Log.d("MoneyCounterActivity", "removeAdsAndPurchaseMenu");
		// runOnUiThread lets this be called from any thread; it runs at once when already on the
		// UI thread and is queued otherwise.
		runOnUiThread(new RemoveAdsRunnable(this, 11));
	}

	public void requestAds() {
		Log.d("MoneyCounterActivity", "requestAds");
		// Ad initialization runs once per process. Once init.initializing or init.initialized is
		// set, the block is skipped. init.initializing is set inside the init.stateLock lock, so a
		// second caller skips even while the first call is still running.
		SettingsManager init = SettingsManager.getInstance();
		initialize: {
			synchronized (init.stateLock) {
				if (init.initializing || init.initialized) {
					break initialize;
				}
				init.initializing = true;
			}
			// serviceLock is held for the whole service setup, so the service calls, the
			// configuration push and the choice of thread happen together.
			synchronized (init.serviceLock) {
				try {
					init.createService(this);
					((SettingsManagerService) init.service).zzs(new InitializationListener(init));
					((SettingsManagerService) init.service).zzo(new zzboc());

					RequestConfiguration requestConfig = (RequestConfiguration) init.requestConfiguration;
					// The request configuration is sent only when at least one of the two tags
					// differs from -1. A failure there is logged and initialization still goes on.
					if (requestConfig.tagForChildDirectedTreatment != -1 || requestConfig.tagForUnderAgeOfConsent != -1) {
						try {
							((SettingsManagerService) init.service).zzu(new RequestConfigurationParcel(requestConfig));
						} catch (RemoteException configException) {
							zzcaa.zzh("Unable to set request configuration parcel.", configException);
						}
					}
				} catch (RemoteException e) {
					// A RemoteException from service setup is only logged, and the steps below
					// still choose a thread and start initialization.
					zzcaa.zzk("MobileAdsSettingManager initialization failed", e);
				}
				zzbbr.zza(this);
				// Two flag checks choose where initialization runs: the zzbzp.zza executor with
				// InitializationTask mode 0, the zzbzp.zzb executor with mode 1, or
				// startInitialization on the calling thread when neither check passes.
				if ((Boolean) zzbdi.zza.zze() && (Boolean) AdsClient.instance.flagReader.zzb(zzbbr.zzkb)) {
					zzcaa.zze("Initializing on bg thread");
					zzbzp.zza.execute(new InitializationTask(init, this, 0));
				} else if ((Boolean) zzbdi.zzb.zze() && (Boolean) AdsClient.instance.flagReader.zzb(zzbbr.zzkb)) {
					zzbzp.zzb.execute(new InitializationTask(init, this, 1));
				} else {
					zzcaa.zze("Initializing on calling thread");
					init.startInitialization(this);
				}
			}
		}

		// A new AdRequest is built and loaded on the UI thread on every call, even when the
		// initialization block was skipped.
		AdRequestBuilder builder = new AdRequestBuilder(17);
		AdRequest adRequest = new AdRequest(builder);
		runOnUiThread(new AdLoadRunnable(14, this, adRequest));
	}
}
