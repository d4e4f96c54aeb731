// Stand-in for the AndroidX fragment special-effects Operation (obfuscated
// androidx.fragment.app.h1_2): a() cancels it.
package androidx.fragment.app;

public class h1_2 {
    public boolean canceled;

    /** cancel */
    public final void a() {
        canceled = true;
    }
}
