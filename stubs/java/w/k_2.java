// Stand-in for AndroidX ContextCompat (obfuscated w.k_2): getDrawable.
package w;

import android.app.Activity;
import android.graphics.drawable.Drawable;

public class k_2 {
    public static Drawable getDrawable(Activity activity, int id) {
        return activity.getDrawable(id);
    }
}
