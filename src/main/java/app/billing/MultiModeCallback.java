/*
 * Packs several unrelated callbacks into one class: the integer mode and the untyped target
 * together decide what each interface method does and what type target is cast to. onChanged,
 * refreshView and the logging helper ignore mode. onCancel, the decorated-edge helpers,
 * getTotalSpace and onClick switch on it, with one branch for a single mode value and a default
 * for all others. The restore branch of onClick starts a Cloud Storage download and hands itself
 * to the success and failure listeners.
 */
package app.billing;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.emoji2.text.EmojiTarget;
import androidx.fragment.app.SpecialEffectsOperation;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.AnimationInfo;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentHostCallback;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;

import com.google.firebase.storage.FirebaseStorage;

import androidx.core.os.CancellationSignal;

import dialogs.BackupSuccessListener;

import java.io.File;

import appdialog.AppDialog;
import widget.ClickListener;

import callbacks.ViewCallback;

import org.lorrovo.coincounter.R;
import org.lorrovo.coincounter.activity.SettingsActivity;

import backup.BackupFile;

import listeners.FailureListener;
import account.SignedInUser;

import storage.MoneyCounterStorage;

import analytics.AnalyticsTracker;

import auth.AuthHelper;

/** Callback whose behaviour is selected by {@code mode}. */
public final class MultiModeCallback implements ClickListener, Observer, CancellationSignal.OnCancelListener, ViewCallback {
    public int mode;
    /**
     * Its runtime type must match what the called method casts it to, for example DialogFragment
     * for onChanged; a mismatch throws ClassCastException.
     */
    public Object target;

    /**
     * ignored is not stored. Only the mode and the target are kept.
     */
    public MultiModeCallback(long ignored, int mode, EmojiTarget target) {
        this.mode = mode;
        this.target = target;
    }

    public MultiModeCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Only logs; the acknowledgement code in BillingResponseHandler calls it after each failed
     * branch.
     */
    public static void logAcknowledgePurchase() {
        Log.d("Billing", "PurchasesResponseListener :: Acknowledge Purchase");
    }

    @Override
    public void onChanged(Object value) {
        // A null owner does nothing; the dialog is touched only once a non-null value arrives.
        LifecycleOwner owner = (LifecycleOwner) value;
        if (owner != null) {
            DialogFragment dialogFragment = (DialogFragment) this.target;
            // Nothing happens unless showsDialog is set. A view that already has a parent is
            // rejected, and the content view is set only when dialog exists.
            if (dialogFragment.showsDialog) {
                View view = dialogFragment.requireView();
                if (view.getParent() == null) {
                    if (dialogFragment.dialog != null) {
                        if (FragmentManager.isLoggingEnabled(Log.DEBUG)) {
                            Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + dialogFragment.dialog);
                        }
                        dialogFragment.dialog.setContentView(view);
                        return;
                    }
                    return;
                }
                throw new IllegalStateException("DialogFragment can not be attached to a container view");
            }
            return;
        }
        return;
    }

    @Override
    public void onCancel() {
        switch (this.mode) {
            case 1:
                Fragment fragment = (Fragment) this.target;
                AnimationInfo animationInfo = fragment.animationInfo;
                if ((animationInfo == null ? null : animationInfo.animatingAway) != null) {
                    // The view is read before animatingAway is cleared, so the animation can still
                    // be cleared after the field is nulled.
                    View view = animationInfo == null ? null : animationInfo.animatingAway;
                    fragment.ensureAnimationInfo().animatingAway = null;
                    view.clearAnimation();
                }
                // animator is cleared whether or not an animation was running.
                fragment.ensureAnimationInfo().animator = null;
                return;
            default:
                ((SpecialEffectsOperation) this.target).cancel();
                return;
        }
    }

    public int getDecoratedEndWithMargin(View view) {
        switch (this.mode) {
            case 0:
                // Mode 0 measures horizontally, for example right 100 plus decor inset 4 plus
                // margin 8 gives 112; other modes use the bottom edge.
                return view.getRight() + ((androidx.recyclerview.widget.LayoutParams) view.getLayoutParams()).decorInsets.right
                        + ((androidx.recyclerview.widget.LayoutParams) view.getLayoutParams()).rightMargin;
            default:
                return view.getBottom() + ((androidx.recyclerview.widget.LayoutParams) view.getLayoutParams()).decorInsets.bottom
                        + ((androidx.recyclerview.widget.LayoutParams) view.getLayoutParams()).bottomMargin;
        }
    }

    public int getDecoratedStartWithMargin(View view) {
        switch (this.mode) {
            case 0:
                // Insets and margin are subtracted from the start edge, for example left 20 minus
                // 4 minus 8 gives 8.
                return view.getLeft() - ((androidx.recyclerview.widget.LayoutParams) view.getLayoutParams()).decorInsets.left
                        - ((androidx.recyclerview.widget.LayoutParams) view.getLayoutParams()).leftMargin;
            default:
                return view.getTop() - ((androidx.recyclerview.widget.LayoutParams) view.getLayoutParams()).decorInsets.top
                        - ((androidx.recyclerview.widget.LayoutParams) view.getLayoutParams()).topMargin;
        }
    }

    public int getTotalSpace() {
        switch (this.mode) {
            case 0:
                androidx.recyclerview.widget.LayoutManager layoutManager = (androidx.recyclerview.widget.LayoutManager) this.target;
                // Only the end padding is subtracted, so the result is the end of the usable area,
                // for example width 1080 and paddingRight 16 give 1064, not the usable length.
                return layoutManager.width - layoutManager.getPaddingRight();
            default:
                androidx.recyclerview.widget.LayoutManager verticalManager = (androidx.recyclerview.widget.LayoutManager) this.target;
                return verticalManager.height - verticalManager.getPaddingBottom();
        }
    }

    @Override
    public void onClick(AppDialog appDialog) {
        switch (this.mode) {
            case 1:
                Activity activity = (Activity) this.target;
                // Memory is cleared for every stored coin id before the confirm event is tracked.
                for (String coinId : MoneyCounterStorage.getCoinIds(activity)) {
                    MoneyCounterStorage.clearCoinMemory(activity, coinId);
                }
                AnalyticsTracker.trackEvent(activity, "Dialog", "Confirm", "Clear Memory");
                return;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                BackupFile user = AuthHelper.auth.currentUser;
                // With no signed-in user nothing is downloaded, but the Restore event is still
                // tracked.
                if (user != null) {
                    String downloadingText = settingsActivity.getResources().getString(R.string.downloading);
                    // The status summary shows the downloading text before the download is
                    // started.
                    SettingsActivity.setPreferenceSummary(SettingsActivity.backupStatusPref, downloadingText);
                    // Download the user's backup archive into the app's files directory
                    com.google.firebase.storage.StorageReference backupReference = FirebaseStorage.getInstance().getReference().child("users")
                            .child(((SignedInUser) user).profile.uid).child("backup.tar.bz2");
                    // The download goes into the app files directory under the same name as the
                    // remote object.
                    Uri uri = Uri.fromFile(new File(settingsActivity.getFilesDir(), "backup.tar.bz2"));
                    com.google.firebase.storage.FileDownloadTask downloadTask = new com.google.firebase.storage.FileDownloadTask(backupReference, uri);
                    // The task is scheduled only when tryChangeState(2) returns true.
                    if (downloadTask.tryChangeState(2)) {
                        downloadTask.schedule();
                    }
                    // Both listeners receive this callback, with modes 2 and 3, and are registered
                    // after the task is scheduled.
                    BackupSuccessListener successListener = new BackupSuccessListener(this, 2);
                    downloadTask.successManager.addListener(null, null, successListener);
                    FailureListener failureListener = new FailureListener(this, 3);
                    downloadTask.failureManager.addListener(null, null, failureListener);
                }
                AnalyticsTracker.trackEvent(settingsActivity, "Dialog", "Confirm", "Restore");
                return;
        }
    }

    /**
     * Casts target to FragmentHostCallback whatever the mode and flushes its fragment manager's
     * pending transactions.
     */
    public void refreshView() {
        ((FragmentHostCallback) this.target).fragmentManager.executePendingTransactions();
    }
}
