package app.settings;

import com.google.firebase.auth.FirebaseAuth;

import org.lorrovo.coincounter.activity.SettingsActivity;

/**
 * Told when the user signs in or out; refreshes the account section of the settings screen on the
 * UI thread.
 */
public final class AuthStateListener implements FirebaseAuth.AuthStateListener
{
	@Override
	public final void onAuthStateChanged(FirebaseAuth auth)
	{
		SettingsActivity.instance.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				SettingsActivity.refreshAccountSection();
			}
		});
	}
}
