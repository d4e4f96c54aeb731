// Stand-in for AndroidX FragmentActivity (also named androidx.fragment.app.t_2): a platform
// Activity, its fragments are platform fragments.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
