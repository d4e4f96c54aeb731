// Stand-in for AppCompatActivity (obfuscated d.t_2): a FragmentActivity whose support action bar
// and fragment manager wrap the platform ones.
package d;

import android.app.ActionBar;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.m0_2;

public class t_2 extends FragmentActivity {
    private b_2 supportActionBar;

    /** The window's action bar, or null when the theme has none. */
    public b_2 getSupportActionBar() {
        ActionBar bar = getActionBar();
        if (bar == null) {
            return null;
        }
        if (supportActionBar == null || supportActionBar.actionBar != bar) {
            supportActionBar = new b_2(bar);
        }
        return supportActionBar;
    }

    public m0_2 getSupportFragmentManager() {
        return new m0_2(getFragmentManager());
    }
}
