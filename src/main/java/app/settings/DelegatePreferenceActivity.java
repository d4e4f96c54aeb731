/*
 * Gives a framework PreferenceActivity the AppCompat action bar and view inflation by routing
 * lifecycle callbacks, content-view calls, title changes and menu invalidation to one
 * AppCompatDelegateImpl. Every forward goes through getDelegate(), so the delegate exists from the
 * first call on. onCreate must set up the delegate before the framework's own onCreate runs. The
 * action bar's show/hide animation is switched on after each resume and off at each stop.
 */
package app.settings;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.app.SharedDelegateState;
import androidx.appcompat.app.AppCompatDelegate;

public abstract class DelegatePreferenceActivity extends PreferenceActivity
{
	public AppCompatDelegateImpl delegate;

	@Override
	public final void invalidateOptionsMenu()
	{
		getDelegate().invalidateOptionsMenu();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// installViewFactory and the delegate's onCreate run before super.onCreate, so the
		// delegate's inflater hook is in place before the framework sets up the screen; a subclass
		// that overrides onCreate must still call this first.
		getDelegate().installViewFactory();
		getDelegate().onCreate();
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		getDelegate().onConfigurationChanged(newConfig);
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		getDelegate().onDestroy();
	}

	@Override
	public final void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		((AppCompatDelegateImpl) getDelegate()).onPostCreate();
	}

	@Override
	public final void onPostResume()
	{
		super.onPostResume();
		AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) getDelegate();
		// initWindowDecorActionBar runs before supportActionBar is read, so the field is filled in
		// whenever the window has an action bar.
		delegate.initWindowDecorActionBar();
		ActionBar actionBar = delegate.supportActionBar;
		// supportActionBar can be null, so the flag is only passed on when it is present.
		if (actionBar != null)
			actionBar.setShowHideAnimationEnabled(true);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) getDelegate();
		// Same lookup as in onPostResume, but here the animation is turned off while the activity
		// is stopped.
		delegate.initWindowDecorActionBar();
		ActionBar actionBar = delegate.supportActionBar;
		if (actionBar != null)
			actionBar.setShowHideAnimationEnabled(false);
	}

	@Override
	public final void onTitleChanged(CharSequence title, int color)
	{
		super.onTitleChanged(title, color);
		getDelegate().setTitle(title);
	}

	@Override
	public final void addContentView(View view, ViewGroup.LayoutParams lp)
	{
		getDelegate().addContentView(view, lp);
	}

	@Override
	public final void setContentView(int layoutResId)
	{
		getDelegate().setContentView(layoutResId);
	}

	@Override
	public void setContentView(View view)
	{
		getDelegate().setContentView(view);
	}

	@Override
	public final void setContentView(View view, ViewGroup.LayoutParams layoutParams)
	{
		getDelegate().setContentView(view, layoutParams);
	}

	/**
	 * The delegate is created on the first call only, and every later call returns that same
	 * instance, so all forwarded lifecycle and content calls act on one delegate.
	 */
	public final AppCompatDelegate getDelegate()
	{
		if (delegate == null)
		{
			//Reading the shared field initializes the delegate class first
			SharedDelegateState defaults = AppCompatDelegate.sharedState;
			delegate = new AppCompatDelegateImpl(this, null, null, this);
		}
		return delegate;
	}
}
