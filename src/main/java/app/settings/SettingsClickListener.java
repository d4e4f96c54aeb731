/*
 * Handles clicks on the settings screen's preferences. Each listener carries an action code set by
 * whoever creates it, and onPreferenceClick switches on that code. Most actions open a dialog on
 * the static SettingsActivity.instance, sometimes together with counterActivity, so both must be
 * set before any click arrives. The sign-in action starts a sign-in activity, and the default
 * branch starts the remove-ads purchase. Every branch logs a "Preference"/"Click" analytics event.
 * The clear-memory, backup and restore branches also log a "Dialog"/"Show" event.
 */
package app.settings;

import static org.lorrovo.coincounter.activity.SettingsActivity.counterActivity;
import static org.lorrovo.coincounter.activity.SettingsActivity.instance;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.storage.k_2;

import com.google.android.gms.auth.api.signin.SignInIntentHelper;

import appdialog.DialogBuilder;

import org.lorrovo.coincounter.R;
import org.lorrovo.coincounter.dialog.AboutDialog;
import org.lorrovo.coincounter.dialog.CurrencyDialog;
import org.lorrovo.coincounter.dialog.ResetDialog;
import org.lorrovo.coincounter.dialog.StoreLink;
import org.lorrovo.coincounter.dialog.TotalTextDialog;

import colors.ColorUtil;

import analytics.AnalyticsTracker;
import app.billing.MultiModeCallback;
import auth.AuthHelper;
import backup.BackupClickListener;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

public final class SettingsClickListener implements Preference.OnPreferenceClickListener
{
	/**
	 * This code is fixed at construction. Values 0 to 9 each pick their own branch, and any other
	 * value falls through to the default purchase branch.
	 */
	public final int action;

	public SettingsClickListener(int action)
	{
		this.action = action;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference)
	{
		// Every branch returns false, which tells the framework the click was not consumed, so the
		// preference's own default click handling still runs after the dialog or activity is
		// started.
		switch (action)
		{
			case 0:
				//Preferences: Currency
				CurrencyDialog.showCurrency(instance, counterActivity);
				AnalyticsTracker.trackEvent(instance, "Preference", "Click", "Currency");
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
				DialogBuilder dialog = new DialogBuilder(instance);
				dialog.setTitle(R.string.delete_all_save_title);
				dialog.setMessage(instance.getText(R.string.delete_all_save_detail));
				dialog.setPositiveButton(R.string.delete);
				dialog.setNegativeButton(android.R.string.cancel);
				dialog.setNegativeButtonColor(ColorUtil.getColor(instance.getResources(), R.color.dialog_button_negative));
				// The positive press is handed to MultiModeCallback with mode 1. The restore
				// dialog uses the same class with mode 2.
				dialog.clickListener = new MultiModeCallback(instance, 1);
				dialog.show();
				AnalyticsTracker.trackEvent(instance, "Dialog", "Show", "Clear Memory");
				AnalyticsTracker.trackEvent(instance, "Preference", "Click", "Clear Memory");
				return false;
			case 4:
				//Preferences: Sign in, picking the intent that matches the client's sign-in mode
				GoogleSignInClient signInClient = AuthHelper.signInClient;
				// The intent is built from the client's application context, not from the settings
				// activity. Only the launch below uses instance.
				Context applicationContext = signInClient.getApplicationContext();
				// The sign-in intent depends on the mode. Mode 2 gets the fallback intent with the
				// APPAUTH action, mode 3 gets the plain intent, and any other value gets the
				// no-implementation intent. For example, getSignInImplementation() returning 3
				// gives mode 2 and the fallback path.
				int mode = signInClient.getSignInImplementation() - 1;
				Intent intent;
				// All three branches build the intent from the same GoogleSignInOptions. They
				// differ only in the action set on it afterwards: NO_IMPL, none, or
				// APPAUTH_SIGN_IN.
				if (mode != 2)
				{
					if (mode != 3)
					{
						GoogleSignInOptions noImplOptions = (GoogleSignInOptions) signInClient.getApiOptions();
						SignInIntentHelper.logger.debug("getNoImplementationSignInIntent()", new Object[0]);
						intent = SignInIntentHelper.getSignInIntent(applicationContext, noImplOptions);
						intent.setAction("com.google.android.gms.auth.NO_IMPL");
					}
					else
						intent = SignInIntentHelper.getSignInIntent(applicationContext, (GoogleSignInOptions) signInClient.getApiOptions());
				}
				else
				{
					GoogleSignInOptions fallbackOptions = (GoogleSignInOptions) signInClient.getApiOptions();
					SignInIntentHelper.logger.debug("getFallbackSignInIntent()", new Object[0]);
					intent = SignInIntentHelper.getSignInIntent(applicationContext, fallbackOptions);
					intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
				}
				// The sign-in result comes back to instance's onActivityResult tagged with request
				// code 9001, so any handler there must check for that same value.
				instance.startActivityForResult(intent, 9001);
				AnalyticsTracker.trackEvent(instance, "Preference", "Click", "Sign In");
				return false;
			case 5:
				DialogBuilder confirmSignOut = new DialogBuilder(instance);
				// Unlike the clear-memory dialog, this one sets its title and button texts as
				// resolved strings on fields. The positive press goes to a k_2 built with argument
				// 2. No "Dialog"/"Show" event is logged for it.
				confirmSignOut.title = instance.getResources().getString(R.string.sign_out);
				confirmSignOut.setMessage(instance.getResources().getString(R.string.sign_out_confirm));
				confirmSignOut.positiveText = instance.getResources().getString(R.string.sign_out);
				confirmSignOut.clickListener = new k_2(2);
				confirmSignOut.negativeText = instance.getResources().getString(android.R.string.cancel);
				confirmSignOut.setNegativeButtonColor(ColorUtil.getColor(instance.getResources(), R.color.dialog_button_negative));
				confirmSignOut.show();
				AnalyticsTracker.trackEvent(instance, "Preference", "Click", "Sign Out");
				return false;
			case 6:
				//Preferences: Backup
				DialogBuilder confirmBackup = new DialogBuilder(instance);
				confirmBackup.title = instance.getResources().getString(R.string.backup);
				confirmBackup.setMessage(instance.getResources().getString(R.string.backup_detail));
				confirmBackup.positiveText = instance.getResources().getString(R.string.backup);
				// The backup confirmation hands its positive press to BackupClickListener with
				// argument 7. The restore dialog below has the same layout but a different
				// callback.
				confirmBackup.clickListener = new BackupClickListener(instance, 7);
				confirmBackup.negativeText = instance.getResources().getString(android.R.string.cancel);
				confirmBackup.setNegativeButtonColor(ColorUtil.getColor(instance.getResources(), R.color.dialog_button_negative));
				confirmBackup.show();
				AnalyticsTracker.trackEvent(instance, "Dialog", "Show", "Backup");
				AnalyticsTracker.trackEvent(instance, "Preference", "Click", "Backup");
				return false;
			case 7:
				DialogBuilder confirmRestore = new DialogBuilder(instance);
				confirmRestore.title = instance.getResources().getString(R.string.restore);
				confirmRestore.setMessage(instance.getResources().getString(R.string.restore_detail));
				confirmRestore.positiveText = instance.getResources().getString(R.string.restore);
				confirmRestore.clickListener = new MultiModeCallback(instance, 2);
				confirmRestore.negativeText = instance.getResources().getString(android.R.string.cancel);
				confirmRestore.setNegativeButtonColor(ColorUtil.getColor(instance.getResources(), R.color.dialog_button_negative));
				confirmRestore.show();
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
				StoreLink.open(instance);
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
