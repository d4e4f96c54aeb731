// Stand-in for the material-dialogs dialog: a shown platform AlertDialog with
// its message view.
package appdialog;

import android.app.AlertDialog;
import android.widget.TextView;

public class AppDialog {
    /** The platform dialog underneath. */
    public AlertDialog dialog;
    /** The message view, or null when the dialog has no message. */
    public TextView contentView;

    public AppDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void setTitle(CharSequence title) {
        dialog.setTitle(title);
    }

    public void setMessage(CharSequence message) {
        if (contentView != null) {
            contentView.setText(message);
        } else {
            dialog.setMessage(message);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
