package common;

import android.content.DialogInterface;

/**
 * A dialog's dismiss listener: runs the given action when the dialog goes away, or nothing when
 * it was given none.
 */
public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final Runnable action;

    public DismissHandler(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (this.action != null) {
            this.action.run();
        }
    }
}
