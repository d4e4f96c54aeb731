// Stand-in for AppCompatDelegate: the calls an activity hands to its delegate.
package androidx.appcompat.app;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

public abstract class AppCompatDelegate {
    /** Shared delegate state. */
    public static final SharedDelegateState sharedState = new SharedDelegateState();

    public abstract void addContentView(View view, ViewGroup.LayoutParams params);

    public abstract void installViewFactory();

    public abstract void invalidateOptionsMenu();

    public abstract void onConfigurationChanged(Configuration newConfig);

    /**
     * Takes no saved-state Bundle here, unlike AppCompat's onCreate(Bundle).
     */
    public abstract void onCreate();

    public abstract void onDestroy();

    public abstract void setContentView(int layoutResId);

    public abstract void setContentView(View view);

    public abstract void setContentView(View view, ViewGroup.LayoutParams params);

    public abstract void setTitle(CharSequence title);
}
