package listeners;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;

import app.billing.MultiModeCallback;
import dialogs.BackupTask;
import ui.UiUpdateRunnable;

/**
 * A backup or restore failed. Modes 1 (backup from the settings) and 2 (auto backup) take a
 * BackupTask, mode 3 (restore) the MultiModeCallback; each reports through UiUpdateRunnable
 * mode 4 + its own mode.
 */
public final class FailureListener implements OnFailureListener {
    public final Object task;
    public final int mode;
    /** The failure, kept for the report. */
    public Exception error;

    public FailureListener(Object task, int mode) {
        this.task = task;
        this.mode = mode;
    }

    @Override
    public final void onFailure(Exception e) {
        error = e;
        if (mode == 3) {
            ((Activity) ((MultiModeCallback) task).target).runOnUiThread(new UiUpdateRunnable(this, 7));
        } else {
            ((BackupTask) task).activity.runOnUiThread(new UiUpdateRunnable(this, 4 + mode));
        }
    }
}
