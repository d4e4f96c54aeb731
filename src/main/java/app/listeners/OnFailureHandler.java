package app.listeners;

import android.preference.Preference;

import com.google.android.gms.tasks.OnFailureListener;

import org.lorrovo.coincounter.R;
import org.lorrovo.coincounter.activity.SettingsActivity;

/**
 * Mode 1: no backup was found; the preference (Restore) says so and is enabled, so that a restore
 * reports it too.
 */
public final class OnFailureHandler implements OnFailureListener
{
	public final Preference preference;
	public final int mode;

	public OnFailureHandler(Preference preference, int mode)
	{
		this.preference = preference;
		this.mode = mode;
	}

	@Override
	public final void onFailure(Exception e)
	{
		if (mode == 1)
		{
			SettingsActivity.setPreferenceSummary(preference, SettingsActivity.instance.getResources().getString(R.string.no_backup));
			preference.setEnabled(true);
		}
	}
}
