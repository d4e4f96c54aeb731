// Stand-in for the AndroidX FragmentManager (obfuscated androidx.fragment.app.m0_2): wraps the
// platform FragmentManager.
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.util.Log;

public class m0_2 {
    public final FragmentManager manager;

    public m0_2(FragmentManager manager) {
        this.manager = manager;
    }

    /** findFragmentById */
    public Fragment A(int id) {
        return manager.findFragmentById(id);
    }

    /** execPendingActions: runs the committed transactions now. */
    public void M() {
        manager.executePendingTransactions();
    }

    /** Whether FragmentManager logging is on at the given level. */
    public static boolean G(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
