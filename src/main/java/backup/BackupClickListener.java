/*
 * One listener serves two dialogs, chosen by mode: as a button listener it starts an upload, as a
 * dismiss listener it hides the keyboard, and each callback does nothing in the other mode.
 */
package backup;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import appdialog.AppDialog;
import auth.AuthHelper;
import dialogs.BackupTask;
import widget.ClickListener;

/**
 * Mode 7: the Backup confirm button; uploads the signed-in user's backup (BackupTask mode 0).
 * Mode 9: the Save dialog closed; hides the soft keyboard.
 */
public final class BackupClickListener implements ClickListener, DialogInterface.OnDismissListener {
    public final Activity activity;
    public final int mode;

    public BackupClickListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(AppDialog dialog) {
        if (mode == 7) {
            // The user is read from AuthHelper.auth at click time, so the backup belongs to
            // whoever is signed in when the button is pressed.
            new BackupTask(activity, AuthHelper.auth.currentUser, 0).execute(new Void[0]);
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (mode == 9) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The token comes from the activity's window, not from the dismissed dialog.
            inputManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
