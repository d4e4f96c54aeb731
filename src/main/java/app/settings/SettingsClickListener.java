package app.settings;

import static org.lorrovo.coincounter.activity.SettingsActivity.counterActivity;
import static org.lorrovo.coincounter.activity.SettingsActivity.instance;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.storage.k_2;

import j4.l_2;

import m2.f_2;

import org.lorrovo.coincounter.R;
import org.lorrovo.coincounter.dialog.AboutDialog;
import org.lorrovo.coincounter.dialog.CurrencyDialog;
import org.lorrovo.coincounter.dialog.ResetDialog;
import org.lorrovo.coincounter.dialog.StoreLink;
import org.lorrovo.coincounter.dialog.TotalTextDialog;

import y.q_2;

import analytics.AnalyticsTracker;
import app.billing.MultiModeCallback;
import auth.AuthHelper;
import backup.BackupClickListener;
import i4.a_2;

/**
 * One listener type for every settings row. The action number picks the branch and is set in
 * SettingsFragment: 0 currency, 1 about, 2 reset, 3 clear save, 4 sign in, 5 sign out, 6 backup, 7
 * restore, 8 total text, 9 rate us. Action 10, and any other unlisted value, opens the purchase
 * flow.
 */
public final class SettingsClickListener implements Preference.OnPreferenceClickListener
{
	public final int action;

	public SettingsClickListener(int action)
	{
		this.action = action;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference)
	{
		// Every branch returns false, so the click is not reported as handled and the preference's
		// default click handling still runs.
		switch (action)
		{
			case 0:
				//Preferences: Currency
				CurrencyDialog.showCurrency(instance, counterActivity);
				AnalyticsTracker.trackEvent(instance, "Preference", "Click", "Total Text");
				return false;
			case 1:
				//Preferences: About
				AboutDialog.showAbout(instance);
				AnalyticsTracker.trackEvent(instance, "Preference", "Click", "About");
				return false;
			case 2:
				//Preferences: Reset
				ResetDialog.showReset(instance, counterActivity);
				AnalyticsTracker.trackEvent(instance, "Preference", "Click", "Reset");
				return false;
			case 3:
				//Preferences: Clear Memory
				f_2 dialog = new f_2(instance);
				dialog.g(R.string.delete_all_save_title);
				dialog.a(instance.getText(R.string.delete_all_save_detail));
				dialog.e(R.string.delete);
				dialog = dialog.d(android.R.string.cancel);
				dialog.c(q_2.b(instance.getResources(), R.color.dialog_button_negative));
				dialog.u = new k_2(3);
				dialog.f();
				AnalyticsTracker.trackEvent(instance, "Dialog", "Show", "Clear Memory");
				AnalyticsTracker.trackEvent(instance, "Preference", "Click", "Clear Memory");
				return false;
			case 4:
				//Preferences: Sign in, picking the intent that matches the client's sign-in mode
				a_2 signInClient = AuthHelper.signInClient;
				Context applicationContext = signInClient.getApplicationContext();
				// The sign-in intent depends on the mode. Mode 2 gets the fallback intent with the
				// APPAUTH action, mode 3 gets the plain intent, and any other value gets the
				// no-implementation intent. For example, d() returning 3 gives mode 2 and the
				// fallback path.
				int mode = signInClient.d() - 1;
				Intent intent;
				if (mode != 2)
				{
					if (mode != 3)
					{
						GoogleSignInOptions noImplOptions = (GoogleSignInOptions) signInClient.getApiOptions();
						l_2.a.a("getNoImplementationSignInIntent()", new Object[0]);
						intent = l_2.a(applicationContext, noImplOptions);
						intent.setAction("com.google.android.gms.auth.NO_IMPL");
					}
					else
						intent = l_2.a(applicationContext, (GoogleSignInOptions) signInClient.getApiOptions());
				}
				else
				{
					GoogleSignInOptions fallbackOptions = (GoogleSignInOptions) signInClient.getApiOptions();
					l_2.a.a("getFallbackSignInIntent()", new Object[0]);
					intent = l_2.a(applicationContext, fallbackOptions);
					intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
				}
				// The sign-in result comes back to the settings activity's onActivityResult with
				// request code 9001.
				instance.startActivityForResult(intent, 9001);
				AnalyticsTracker.trackEvent(instance, "Preference", "Click", "Sign In");
				return false;
			case 5:
				// Sign out asks for confirmation. Its title and confirm button use the same
				// sign_out string.
				f_2 confirmSignOut = new f_2(instance);
				confirmSignOut.b = instance.getResources().getString(R.string.sign_out);
				confirmSignOut.a(instance.getResources().getString(R.string.sign_out_confirm));
				confirmSignOut.l = instance.getResources().getString(R.string.sign_out);
				confirmSignOut.u = new k_2(2);
				confirmSignOut.n = instance.getResources().getString(android.R.string.cancel);
				confirmSignOut.c(q_2.b(instance.getResources(), R.color.dialog_button_negative));
				confirmSignOut.f();
				AnalyticsTracker.trackEvent(instance, "Preference", "Click", "Sign Out");
				return false;
			case 6:
				//Preferences: Backup
				f_2 confirmBackup = new f_2(instance);
				confirmBackup.b = instance.getResources().getString(R.string.backup);
				confirmBackup.a(instance.getResources().getString(R.string.backup_detail));
				confirmBackup.l = instance.getResources().getString(R.string.backup);
				confirmBackup.u = new BackupClickListener(instance, 7);
				confirmBackup.n = instance.getResources().getString(android.R.string.cancel);
				confirmBackup.c(q_2.b(instance.getResources(), R.color.dialog_button_negative));
				confirmBackup.f();
				AnalyticsTracker.trackEvent(instance, "Dialog", "Show", "Backup");
				AnalyticsTracker.trackEvent(instance, "Preference", "Click", "Backup");
				return false;
			case 7:
				f_2 confirmRestore = new f_2(instance);
				confirmRestore.b = instance.getResources().getString(R.string.restore);
				confirmRestore.a(instance.getResources().getString(R.string.restore_detail));
				confirmRestore.l = instance.getResources().getString(R.string.restore);
				confirmRestore.u = new MultiModeCallback(instance, 2);
				confirmRestore.n = instance.getResources().getString(android.R.string.cancel);
				confirmRestore.c(q_2.b(instance.getResources(), R.color.dialog_button_negative));
				confirmRestore.f();
				AnalyticsTracker.trackEvent(instance, "Dialog", "Show", "Restore");
				AnalyticsTracker.trackEvent(instance, "Preference", "Click", "Restore");
				return false;
			case 8:
				//Preferences: Total Text
				TotalTextDialog.showTotalText(instance, counterActivity, counterActivity.totalTextView);
				AnalyticsTracker.trackEvent(instance, "Preference", "Click", "Total Text");
				return false;
			case 9:
				//Preferences: Rate us
				StoreLink.openStore(instance);
				AnalyticsTracker.trackEvent(instance, "Preference", "Click", "Rate Us");
				return false;
			default:
				//Preferences: Remove all Ads
				counterActivity.onSelectPurchase();
				AnalyticsTracker.trackEvent(instance, "Preference", "Click", "Remove Ads");
				return false;
		}
	}
}
