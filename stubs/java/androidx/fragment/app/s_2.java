// Stand-in for the AndroidX fragment host (obfuscated androidx.fragment.app.s_2): u is the
// FragmentManager of its fragments.
package androidx.fragment.app;

public class s_2 {
    public final m0_2 u;

    public s_2(m0_2 fragmentManager) {
        this.u = fragmentManager;
    }
}
