// Stand-in for the material-dialogs button callback: one method called with the dialog whose
// button was clicked.
package widget;

import appdialog.AppDialog;

public interface ClickListener {
    void onClick(AppDialog dialog);
}
