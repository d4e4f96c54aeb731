package views;

import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Small view helpers for the counting sheet.
 */
public final class ViewUtil {

    /** Keeps the text on one line. */
    public static void apply(TextView view) {
        view.setSingleLine(true);
    }

    /** Keeps the text on one line and shrinks it to the view's width where the platform can. */
    public static void fitText(TextView view) {
        apply(view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        }
    }

    /** Selects the whole text on focus and takes the focus, ready for typing. */
    public static void prepareInput(EditText input) {
        input.setSelectAllOnFocus(true);
        input.requestFocus();
    }
}
