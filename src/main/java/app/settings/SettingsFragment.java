/*
 * Builds the settings screen from R.xml.pref_settings and attaches a SettingsClickListener with a
 * fixed action code to each clickable preference. It also stores several preferences and
 * categories in static fields of SettingsActivity so other code can reach them. While the fragment
 * is resumed, it listens to the default shared preferences. On any change it rebuilds two
 * summaries through the static updateSummaries, which reads fields assigned in onCreate and so
 * needs onCreate to have run first.
 */
package app.settings;

import static org.lorrovo.coincounter.activity.SettingsActivity.accountCategory;
import static org.lorrovo.coincounter.activity.SettingsActivity.accountEmailPref;
import static org.lorrovo.coincounter.activity.SettingsActivity.backupStatusPref;
import static org.lorrovo.coincounter.activity.SettingsActivity.counterActivity;
import static org.lorrovo.coincounter.activity.SettingsActivity.currencyPref;
import static org.lorrovo.coincounter.activity.SettingsActivity.enableSymbolPref;
import static org.lorrovo.coincounter.activity.SettingsActivity.extraPref;
import static org.lorrovo.coincounter.activity.SettingsActivity.formatCurrency;
import static org.lorrovo.coincounter.activity.SettingsActivity.generalCategory;
import static org.lorrovo.coincounter.activity.SettingsActivity.instance;
import static org.lorrovo.coincounter.activity.SettingsActivity.recordCountPref;
import static org.lorrovo.coincounter.activity.SettingsActivity.setPreferenceSummary;
import static org.lorrovo.coincounter.activity.SettingsActivity.signInPref;
import static org.lorrovo.coincounter.activity.SettingsActivity.syncSwitch;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;

import app.counter.ui.DrawerItem;

import org.lorrovo.coincounter.R;

public final class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener
{
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.pref_settings);
		//Preference: Currency
		findPreference("currency").setOnPreferenceClickListener(new SettingsClickListener(0));
		SwitchPreference enableSymbol = (SwitchPreference) findPreference("enable_currency_symbol");
		currencyPref = (EditTextPreference) findPreference("currency_symbol");
		enableSymbolPref = (SwitchPreference) findPreference("currency_symbol_position_right");
		//Preference Reset Counter
		findPreference("reset_data").setOnPreferenceClickListener(new SettingsClickListener(2));
		//cmd: Clear save data
		findPreference("clear_save").setOnPreferenceClickListener(new SettingsClickListener(3));
		//Preferences: Sign in
		signInPref = findPreference("sign_in");
		signInPref.setOnPreferenceClickListener(new SettingsClickListener(4));
		//Preferences: Sign out
		accountEmailPref = findPreference("sign_out");
		accountEmailPref.setOnPreferenceClickListener(new SettingsClickListener(5));
		accountCategory = (PreferenceCategory) findPreference("backup_restore");
		//Preferences: Backup
		recordCountPref = findPreference("backup");
		recordCountPref.setOnPreferenceClickListener(new SettingsClickListener(6));
		// Backup and restore start disabled, and nothing in this fragment enables them again. The
		// static fields let other code change that.
		recordCountPref.setEnabled(false);
		syncSwitch = (SwitchPreference) findPreference("auto_backup");
		//Preferences: Restore
		backupStatusPref = findPreference("restore");
		backupStatusPref.setOnPreferenceClickListener(new SettingsClickListener(7));
		backupStatusPref.setEnabled(false);
		//Miscellaneous
		generalCategory = (PreferenceCategory) findPreference("miscellaneous");
		//Preferences: Change Total Text Color
		findPreference("total_text").setOnPreferenceClickListener(new SettingsClickListener(8));
		//Preferences: Rate us
		findPreference("rate_us").setOnPreferenceClickListener(new SettingsClickListener(9));
		//Preferences: Remove all Ads
		extraPref = findPreference("remove_ads");
		extraPref.setOnPreferenceClickListener(new SettingsClickListener(10));
		// Action codes are not tied to the order of attachment: About gets 1 even though it is
		// wired last.
		findPreference("about").setOnPreferenceClickListener(new SettingsClickListener(1));
		//Hide Remove Ads when the drawer item with id 9 is hidden
		try
		{
			// The Remove Ads preference is removed only when a drawer item with id 9 exists and is
			// hidden. If no such item is found, extraItem stays null, the condition is false, and
			// the preference remains.
			DrawerItem extraItem = null;
			// If counterActivity, its drawerFragment, the adapter or its items list is null, the
			// resulting NullPointerException is caught below and the Remove Ads preference stays
			// on screen.
			for (DrawerItem item : counterActivity.drawerFragment.drawerAdapter.items)
				if (item.id == 9)
				{
					extraItem = item;
					break;
				}
			if (extraItem != null ? extraItem.hidden : false)
				generalCategory.removePreference(extraPref);
		}
		catch (NullPointerException e)
		{ e.printStackTrace(); }
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		// Registering here and unregistering in onPause pairs the listener with the visible
		// lifetime. Calling updateSummaries at each resume also picks up changes made while the
		// fragment was paused.
		PreferenceManager.getDefaultSharedPreferences(instance).registerOnSharedPreferenceChangeListener(this);
		updateSummaries();
	}

	@Override
	public final void onPause()
	{
		super.onPause();
		PreferenceManager.getDefaultSharedPreferences(instance).unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		// Any key, even one unrelated to currency, triggers the full refresh of both summaries.
		updateSummaries();
	}

	public static void updateSummaries()
	{
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(instance);
		// When currency_symbol_position_right is true, the text of R.string.right is put into
		// currency_position_detail. When the key is missing it reads as false, and R.string.left
		// is used instead.
		String currencySymbolPosition = String.format(instance.getResources().getString(R.string.currency_position_detail), instance.getResources().getString(pref.getBoolean("currency_symbol_position_right", false) ? R.string.right : R.string.left));
		setPreferenceSummary(enableSymbolPref, currencySymbolPosition);
		String currencyLabel = formatCurrency(instance, 1000, 2);
		setPreferenceSummary(currencyPref, currencyLabel);
	}

	public static final int initialIndex = 0;
}
