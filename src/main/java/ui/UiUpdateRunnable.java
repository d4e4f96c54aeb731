package ui;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.io.IOException;

import app.billing.MultiModeCallback;
import app.listeners.OnSuccessHandler;
import dialogs.BackupSuccessListener;
import dialogs.BackupTask;
import listeners.FailureListener;
import org.lorrovo.coincounter.R;
import org.lorrovo.coincounter.activity.SettingsActivity;
import util.FileUtil;

/**
 * Reports a backup or restore on the UI thread. Modes 2, 3 and 4 follow a BackupSuccessListener:
 * 2 backup done (settings), 3 auto backup done (a toast), 4 backup downloaded (its saves are
 * unpacked). Modes 5, 6 and 7 follow a FailureListener: 5 backup failed, 6 auto backup failed (a
 * toast), 7 restore failed (no backup, or another failure).
 */
public final class UiUpdateRunnable implements Runnable {
    public final Object listener;
    public final int mode;

    public UiUpdateRunnable(Object listener, int mode) {
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 2: {
                Resources res = ((BackupTask) ((BackupSuccessListener) listener).task).activity.getResources();
                SettingsActivity.setPreferenceSummary(SettingsActivity.recordCountPref, res.getString(R.string.backup_done));
                // The new backup is the one Restore brings back.
                new OnSuccessHandler(SettingsActivity.backupStatusPref, 1).onSuccess(System.currentTimeMillis());
                return;
            }
            case 3: {
                Activity activity = ((BackupTask) ((BackupSuccessListener) listener).task).activity;
                Toast.makeText(activity, R.string.auto_backup_done, Toast.LENGTH_SHORT).show();
                return;
            }
            case 4: {
                SettingsActivity activity = (SettingsActivity) ((MultiModeCallback) ((BackupSuccessListener) listener).task).target;
                String message;
                try {
                    FileUtil.unpackBackup(activity);
                    message = activity.getResources().getString(R.string.restore_done);
                } catch (IOException e) {
                    Log.w("Restore", "Could not unpack the backup", e);
                    message = activity.getResources().getString(R.string.restore_failed);
                }
                SettingsActivity.setPreferenceSummary(SettingsActivity.backupStatusPref, message);
                return;
            }
            case 5: {
                Resources res = ((BackupTask) ((FailureListener) listener).task).activity.getResources();
                SettingsActivity.setPreferenceSummary(SettingsActivity.recordCountPref, res.getString(R.string.backup_failed));
                return;
            }
            case 6: {
                Activity activity = ((BackupTask) ((FailureListener) listener).task).activity;
                Toast.makeText(activity, R.string.auto_backup_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                FailureListener failure = (FailureListener) listener;
                Activity activity = (Activity) ((MultiModeCallback) failure.task).target;
                // A missing storage object means there is no backup to restore.
                int message = failure.error instanceof FileNotFoundException ? R.string.no_backup : R.string.restore_failed;
                SettingsActivity.setPreferenceSummary(SettingsActivity.backupStatusPref, activity.getResources().getString(message));
            }
        }
    }
}
