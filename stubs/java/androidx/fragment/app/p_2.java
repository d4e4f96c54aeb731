// Stand-in for the AndroidX Fragment (obfuscated androidx.fragment.app.p_2): a platform Fragment.
package androidx.fragment.app;

import android.app.Fragment;

public class p_2 extends Fragment {
    /** The animation info, created on first use by f(). */
    public o_2 U;

    /** getActivity as its FragmentActivity. */
    public final FragmentActivity g() {
        return (FragmentActivity) getActivity();
    }

    /** ensureAnimationInfo */
    public final o_2 f() {
        if (U == null) {
            U = new o_2();
        }
        return U;
    }
}
