// Stand-in for the AndroidX Fragment: a platform Fragment.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
    /** The animation info, created on first use by ensureAnimationInfo(). */
    public AnimationInfo animationInfo;

    /** getActivity as its FragmentActivity. */
    public final FragmentActivity getFragmentActivity() {
        return (FragmentActivity) getActivity();
    }

    public final AnimationInfo ensureAnimationInfo() {
        if (animationInfo == null) {
            animationInfo = new AnimationInfo();
        }
        return animationInfo;
    }
}
