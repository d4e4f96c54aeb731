/*
 * Background task that starts uploading a BackupFile through FileUtil and attaches the result
 * listeners; doInBackground only calls startBackup. Mode 0 is the manual path: it needs a
 * SettingsActivity, sets the record-count preference summary to the uploading text, and registers
 * BackupSuccessListener mode 0 with FailureListener mode 1. Any other mode skips the summary and
 * registers success mode 1 with failure mode 2. Each path logs its own analytics event.
 */
package dialogs;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.firebase.storage.UploadTask;

import backup.BackupFile;
import listeners.FailureListener;
import org.lorrovo.coincounter.R;
import org.lorrovo.coincounter.activity.SettingsActivity;
import analytics.AnalyticsTracker;
import util.FileUtil;

public final class BackupTask extends AsyncTask<Void, Void, Void> {
    public final int mode;

    public final Activity activity;
    public final BackupFile backupData;
    public BackupTask(Activity activity, BackupFile backupData, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.backupData = backupData;
    }

    public final void startBackup() {
        BackupFile backupData = this.backupData;
        // Mode 0 requires the activity to be a SettingsActivity, since it is cast to one here.
        if (this.mode == 0) {
            SettingsActivity activity = (SettingsActivity) this.activity;
            FileUtil.prepareUpload(activity);
            String message = activity.getResources().getString(R.string.uploading);
            SettingsActivity.setPreferenceSummary(SettingsActivity.recordCountPref, message);
            UploadTask uploadTask = FileUtil.uploadBackup(activity, backupData);
            BackupSuccessListener successListener = new BackupSuccessListener(this, 0);
            // The success listener's mode selects its UI update: mode 0 posts UiUpdateRunnable 2
            // on the activity's UI thread, and mode 1 posts UiUpdateRunnable 3.
            uploadTask.successManager.addListener(null, null, successListener);
            FailureListener failureListener = new FailureListener(this, 1);
            uploadTask.failureManager.addListener(null, null, failureListener);
            AnalyticsTracker.trackEvent(activity, "Dialog", "Confirm", "Backup");
        } else {
            FileUtil.prepareUpload(this.activity);
            UploadTask uploadTask = FileUtil.uploadBackup(this.activity, backupData);
            BackupSuccessListener successListener = new BackupSuccessListener(this, 1);
            uploadTask.successManager.addListener(null, null, successListener);
            FailureListener failureListener = new FailureListener(this, 2);
            uploadTask.failureManager.addListener(null, null, failureListener);
            AnalyticsTracker.trackEvent(this.activity, "Dialog", "Confirm", "Auto Backup");
        }
    }

    @Override
    public final Void doInBackground(Void[] params) {
        // The upload is set up on the AsyncTask worker thread. The success listener moves its
        // follow-up back to the UI thread with runOnUiThread.
        startBackup();
        return null;
    }
}
