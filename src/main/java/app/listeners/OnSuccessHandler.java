package app.listeners;

import android.preference.Preference;

import com.google.android.gms.tasks.OnSuccessListener;

import java.text.DateFormat;
import java.util.Date;

import org.lorrovo.coincounter.R;
import org.lorrovo.coincounter.activity.SettingsActivity;

/**
 * Mode 1: a backup was found; the preference (Restore) shows the backup's time, given in
 * milliseconds, and is enabled.
 */
public final class OnSuccessHandler implements OnSuccessListener
{
	public final Preference preference;
	public final int mode;

	public OnSuccessHandler(Preference preference, int mode)
	{
		this.preference = preference;
		this.mode = mode;
	}

	@Override
	public final void onSuccess(Object result)
	{
		if (mode == 1)
		{
			String time = DateFormat.getDateTimeInstance().format(new Date((Long) result));
			SettingsActivity.setPreferenceSummary(preference, SettingsActivity.instance.getResources().getString(R.string.backup_time, time));
			preference.setEnabled(true);
		}
	}
}
