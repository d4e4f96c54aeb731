// Stand-in for AndroidX ContextCompat: getDrawable.
package androidx.core.content;

import android.app.Activity;
import android.graphics.drawable.Drawable;

public class ContextCompat {
    /**
     * Takes an Activity here, where ContextCompat accepts any Context.
     */
    public static Drawable getDrawable(Activity activity, int id) {
        return activity.getDrawable(id);
    }
}
