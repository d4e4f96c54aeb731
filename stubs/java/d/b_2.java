// Stand-in for the AppCompat ActionBar (obfuscated d.b_2): wraps the platform action bar.
package d;

import android.app.ActionBar;

public class b_2 {
    public final ActionBar actionBar;
    /** Show/hide animation flag; the platform action bar offers no public setter for it. */
    public boolean showHideAnimationEnabled;

    public b_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** setDisplayHomeAsUpEnabled */
    public void m(boolean enabled) {
        actionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** setHomeButtonEnabled(true) */
    public void q() {
        actionBar.setHomeButtonEnabled(true);
    }

    /** setShowHideAnimationEnabled */
    public void r(boolean enabled) {
        showHideAnimationEnabled = enabled;
    }

    /** setSubtitle */
    public void s(CharSequence subtitle) {
        actionBar.setSubtitle(subtitle);
    }
}
