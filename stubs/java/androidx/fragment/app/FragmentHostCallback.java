// Stand-in for the AndroidX fragment host: holds the
// FragmentManager of its fragments.
package androidx.fragment.app;

public class FragmentHostCallback {
    public final FragmentManager fragmentManager;

    public FragmentHostCallback(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
