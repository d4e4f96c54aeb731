/*
 * Reads a colour resource, using the two-argument call with no theme from API 23 on, and the
 * one-argument call before that.
 */
package colors;

import android.content.res.Resources;
import android.os.Build;

public final class ColorUtil {

    /** The colour resource's value. */
    public static int getColor(Resources res, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return res.getColor(id, null);
        }
        return res.getColor(id);
    }
}
