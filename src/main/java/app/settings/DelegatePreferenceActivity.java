package app.settings;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;

import d.b_2;
import d.r0_2;
import d.y0_2;
import d.y_2;

/**
 * Preference screen that sends content views, title, configuration and lifecycle calls to one
 * delegate object instead of handling them itself.
 */
public abstract class DelegatePreferenceActivity extends PreferenceActivity
{
	public r0_2 delegate;

	@Override
	public final void invalidateOptionsMenu()
	{
		getDelegate().d();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Both delegate calls run before super.onCreate; every other lifecycle hook calls the
		// delegate after super.
		getDelegate().c();
		getDelegate().h();
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		getDelegate().f(newConfig);
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		getDelegate().i();
	}

	@Override
	public final void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		((r0_2) getDelegate()).z();
	}

	@Override
	public final void onPostResume()
	{
		super.onPostResume();
		r0_2 delegate = (r0_2) getDelegate();
		delegate.G();
		b_2 actionBar = delegate.A;
		// A can be null, so the flag is only passed on when it is present.
		if (actionBar != null)
			actionBar.r(true);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		r0_2 delegate = (r0_2) getDelegate();
		delegate.G();
		b_2 actionBar = delegate.A;
		if (actionBar != null)
			actionBar.r(false);
	}

	@Override
	public final void onTitleChanged(CharSequence title, int color)
	{
		super.onTitleChanged(title, color);
		getDelegate().o(title);
	}

	@Override
	public final void addContentView(View view, ViewGroup.LayoutParams lp)
	{
		// Content-view calls go only to the delegate and never reach the PreferenceActivity
		// versions.
		getDelegate().b(view, lp);
	}

	@Override
	public final void setContentView(int layoutResId)
	{
		getDelegate().l(layoutResId);
	}

	@Override
	public void setContentView(View view)
	{
		getDelegate().m(view);
	}

	@Override
	public final void setContentView(View view, ViewGroup.LayoutParams layoutParams)
	{
		getDelegate().n(view, layoutParams);
	}

	/**
	 * Created on first call and kept in the field, so every override goes through here and never
	 * meets a null delegate.
	 */
	public final y_2 getDelegate()
	{
		if (delegate == null)
		{
			//Reading the shared field initializes the delegate class first
			y0_2 defaults = y_2.a;
			delegate = new r0_2(this, null, null, this);
		}
		return delegate;
	}
}
