// Stand-in for AppCompatDelegateImpl (obfuscated d.r0_2): puts content views into the host
// activity's platform window and wraps the window's action bar as the support action bar.
package d;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class r0_2 extends y_2 {
    public final Activity activity;
    /** The support action bar, null until G() finds one on the window. */
    public b_2 A;
    /** Set by onCreate when the manifest names a parent activity: the bar then shows Up. */
    public boolean homeAsUp;

    /** The window and callback are null here: the host activity's window is used. */
    public r0_2(Activity context, Window window, Object callback, Activity host) {
        this.activity = host;
    }

    /** initWindowDecorActionBar: wraps the window's action bar once it exists. */
    public void G() {
        if (A == null && activity.getActionBar() != null) {
            A = new b_2(activity.getActionBar());
            if (homeAsUp) {
                A.m(true);
            }
        }
    }

    /** onPostCreate: the content is in place, so the action bar can be looked up. */
    public void z() {
        G();
    }

    @Override
    public void b(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().addContentView(view, params);
    }

    /** Platform widgets need no view factory of their own. */
    @Override
    public void c() {
    }

    @Override
    public void d() {
        activity.getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }

    /** The platform window and action bar follow the configuration themselves. */
    @Override
    public void f(Configuration newConfig) {
    }

    @Override
    public void h() {
        homeAsUp = activity.getParentActivityIntent() != null;
    }

    /** Nothing is held beyond the activity's own life. */
    @Override
    public void i() {
    }

    @Override
    public void l(int layoutResId) {
        activity.getWindow().setContentView(layoutResId);
    }

    @Override
    public void m(View view) {
        activity.getWindow().setContentView(view);
    }

    @Override
    public void n(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().setContentView(view, params);
    }

    @Override
    public void o(CharSequence title) {
        if (A != null) {
            A.actionBar.setTitle(title);
        }
    }
}
