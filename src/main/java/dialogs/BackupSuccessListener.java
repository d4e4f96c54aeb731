package dialogs;

import com.google.android.gms.tasks.OnSuccessListener;

import app.billing.MultiModeCallback;
import org.lorrovo.coincounter.activity.SettingsActivity;
import ui.UiUpdateRunnable;

/**
 * 任务成功后在 UI 线程上执行后续处理。
 */
public final class BackupSuccessListener implements OnSuccessListener {
    public final int mode;
    public final Object task;

    public BackupSuccessListener(Object task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    public final void onUploadSuccess() {
        // Mode 0 posts UI update 2 and needs a SettingsActivity. Mode 1 posts update 3 on any
        // activity.
        if (mode == 0) { // backup
            ((SettingsActivity) ((BackupTask) task).activity).runOnUiThread(new UiUpdateRunnable(this, 2));
        } else { // auto backup
            ((BackupTask) task).activity.runOnUiThread(new UiUpdateRunnable(this, 3));
        }
    }

    @Override
    public final void onSuccess(Object result) {
        // Modes 0 and 1 expect a BackupTask. Any other mode expects a MultiModeCallback whose
        // target is a SettingsActivity.
        if (mode == 0 || mode == 1) {
            onUploadSuccess();
        } else {
            ((SettingsActivity) ((MultiModeCallback) task).target).runOnUiThread(new UiUpdateRunnable(this, 4));
        }
    }
}
