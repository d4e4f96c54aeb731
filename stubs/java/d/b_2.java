// Stand-in for the AppCompat ActionBar (obfuscated d.b_2): wraps the platform action bar.
package d;

import android.app.ActionBar;

public class b_2 {
    public final ActionBar actionBar;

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

    /** setShowHideAnimationEnabled: the platform action bar has no such setting, so nothing changes. */
    public void r(boolean enabled) {
    }

    /** setSubtitle */
    public void s(CharSequence subtitle) {
        actionBar.setSubtitle(subtitle);
    }
}
