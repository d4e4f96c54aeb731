package styles;

import android.content.Context;
import android.content.res.ColorStateList;

public final class ButtonStyler {

    /**
     * Text colours for a dialog button: the colour, and the same colour at 40% alpha while the
     * button is disabled.
     */
    public static ColorStateList styleButton(Context context, int color) {
        int disabled = (color & 0x00ffffff) | (Math.round((color >>> 24) * 0.4f) << 24);
        return new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_enabled}, new int[0]},
                new int[]{disabled, color});
    }
}
