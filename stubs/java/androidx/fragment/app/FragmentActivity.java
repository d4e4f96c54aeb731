// Stand-in for AndroidX FragmentActivity: a platform
// Activity, its fragments are platform fragments.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
