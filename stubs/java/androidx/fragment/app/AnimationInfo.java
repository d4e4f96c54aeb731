// Stand-in for the AndroidX Fragment animation info: the
// animating view and the animator.
package androidx.fragment.app;

import android.view.View;

public class AnimationInfo {
    public View animatingAway;
    public Object animator;
}
