// Stand-in for AppCompatDelegate (obfuscated d.y_2): the calls an activity hands to its delegate.
package d;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

public abstract class y_2 {
    /** Shared delegate state. */
    public static final y0_2 a = new y0_2();

    /** addContentView */
    public abstract void b(View view, ViewGroup.LayoutParams params);

    /** installViewFactory */
    public abstract void c();

    /** invalidateOptionsMenu */
    public abstract void d();

    /** onConfigurationChanged */
    public abstract void f(Configuration newConfig);

    /** onCreate */
    public abstract void h();

    /** onDestroy */
    public abstract void i();

    /** setContentView(layout) */
    public abstract void l(int layoutResId);

    /** setContentView(view) */
    public abstract void m(View view);

    /** setContentView(view, params) */
    public abstract void n(View view, ViewGroup.LayoutParams params);

    /** setTitle */
    public abstract void o(CharSequence title);
}
