// Stand-in for the AndroidX fragment special-effects Operation.
package androidx.fragment.app;

public class SpecialEffectsOperation {
    public boolean canceled;

    public final void cancel() {
        canceled = true;
    }
}
