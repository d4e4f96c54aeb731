// Stand-in for the AndroidX FragmentManager: wraps the
// platform FragmentManager.
package androidx.fragment.app;

import android.app.Fragment;
import android.util.Log;

public class FragmentManager {
    public final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public Fragment findFragmentById(int id) {
        return manager.findFragmentById(id);
    }

    /** Runs the committed transactions now. */
    public void executePendingTransactions() {
        manager.executePendingTransactions();
    }

    /** Whether FragmentManager logging is on at the given level. */
    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
