// Stand-in for AppCompatActivity: a FragmentActivity whose support action bar
// and fragment manager wrap the platform ones.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.m0_2;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar supportActionBar;

    /** The window's action bar, or null when the theme has none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        if (bar == null) {
            return null;
        }
        if (supportActionBar == null || supportActionBar.actionBar != bar) {
            supportActionBar = new ActionBar(bar);
        }
        return supportActionBar;
    }

    public m0_2 getSupportFragmentManager() {
        return new m0_2(getFragmentManager());
    }
}
