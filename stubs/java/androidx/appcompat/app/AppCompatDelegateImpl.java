// Stand-in for AppCompatDelegateImpl: puts content views into the host
// activity's platform window and wraps the window's action bar as the support action bar.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class AppCompatDelegateImpl extends AppCompatDelegate {
    public final Activity activity;
    /** The support action bar, null until initWindowDecorActionBar() finds one on the window. */
    public ActionBar supportActionBar;
    /** Set by onCreate when the manifest names a parent activity: the bar then shows Up. */
    public boolean homeAsUp;

    /** The window and callback are null here: the host activity's window is used. */
    public AppCompatDelegateImpl(Activity context, Window window, Object callback, Activity host) {
        this.activity = host;
    }

    /** Wraps the window's action bar once it exists. */
    public void initWindowDecorActionBar() {
        if (supportActionBar == null && activity.getActionBar() != null) {
            supportActionBar = new ActionBar(activity.getActionBar());
            if (homeAsUp) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    /** The content is in place, so the action bar can be looked up. */
    public void onPostCreate() {
        initWindowDecorActionBar();
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().addContentView(view, params);
    }

    /** Platform widgets need no view factory of their own. */
    @Override
    public void installViewFactory() {
    }

    @Override
    public void invalidateOptionsMenu() {
        activity.getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }

    /** The platform window and action bar follow the configuration themselves. */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onCreate() {
        homeAsUp = activity.getParentActivityIntent() != null;
    }

    /** Nothing is held beyond the activity's own life. */
    @Override
    public void onDestroy() {
    }

    @Override
    public void setContentView(int layoutResId) {
        activity.getWindow().setContentView(layoutResId);
    }

    @Override
    public void setContentView(View view) {
        activity.getWindow().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().setContentView(view, params);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (supportActionBar != null) {
            supportActionBar.actionBar.setTitle(title);
        }
    }
}
