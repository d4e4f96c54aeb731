// Stand-in for the AndroidX Fragment animation info (obfuscated androidx.fragment.app.o_2): the
// animating view and the animator.
package androidx.fragment.app;

import android.view.View;

public class o_2 {
    public View a;
    public Object b;
}
