/*
 * One click handler whose mode chooses both the action and how the untyped data field is read.
 * Mode 0 sums and clears an EditText array. Mode 1 is the load dialog's positive button over a
 * LoadSaveAdapter. Mode 2 resets a MoneyCounterActivity. Mode 3 writes the current time into an
 * EditText. Any other mode copies the dialog message to the clipboard, using data as the clip
 * label; the two-argument constructor fixes mode 4 for that copy case.
 */
package dialogs;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import widget.ClickListener;
import appdialog.AppDialog;

import app.counter.ui.LoadSaveAdapter;
import app.series.SeriesData;
import org.lorrovo.coincounter.activity.MoneyCounterActivity;
import org.lorrovo.coincounter.dialog.EditNumberDialog;
import analytics.AnalyticsTracker;

public final class DialogClickListener implements ClickListener {
    public final int mode;
    public final Object data;
    public final Activity activity;
    
    public DialogClickListener(int mode, Activity activity, Object data) {
        this.mode = mode;
        this.data = data;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(AppDialog dialog) {
        switch (this.mode) {
            // EditNumberDialog sum button listener
            case 0: { 
                // In this mode, data must be the dialog's EditText array.
                EditText[] sumButtonTexts = (EditText[]) data;
                EditNumberDialog.sumAndClearTexts(sumButtonTexts);
                AnalyticsTracker.trackEvent(this.activity, "Dialog", "Click", "Sum");
                break;
            }
            // load dialog positive button
            case 1: {
                Log.d("load dialog", "clock positive button");
                LoadSaveAdapter adapter = (LoadSaveAdapter) this.data;
                // In multi-delete mode the positive button only leaves that mode and keeps the
                // dialog open. Otherwise the dialog closes whether or not a save was loaded.
                if (!adapter.multiDeleteMode) {
                    int position = adapter.selectedPosition;
                    if (position >= 0) {
                        String saveName = adapter.getItem(position);
                        // The save's series data is loaded by position and handed, together with
                        // the save name, to the activity's loadWorkspace. The load event is logged
                        // only when something was selected.
                        SeriesData seriesData = adapter.loadSaveData(position);
                        MoneyCounterActivity activity = (MoneyCounterActivity) this.activity;
                        activity.loadWorkspace(saveName, seriesData);
                        AnalyticsTracker.trackEvent(activity, "Dialog", "Confirm", "Load");
                    }
                    dialog.dismiss();
                } else {
                    adapter.setMultiDeleteMode(false);
                }
                break;
            }
            // reset confirmation
            case 2: {
                ((MoneyCounterActivity) this.data).reset();
                // reset runs on data cast to MoneyCounterActivity, while the analytics event uses
                // the activity field.
                AnalyticsTracker.trackEvent(this.activity, "Dialog", "Confirm", "Reset");
                break;
            }
            case 3: {
                EditText dateTimeEdit = (EditText) this.data;
                MoneyCounterActivity activity = (MoneyCounterActivity) this.activity;
                Date rightNow = new Date();
                // Year-first pattern with a 24-hour clock and seconds, applied to the moment of
                // the click.
                String dateFormat = "yyyy-MM-dd HH:mm:ss";
                // The formatter takes its locale from the activity's current resource
                // configuration.
                Locale locale = activity.getResources().getConfiguration().locale;
                SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, locale);
                dateTimeEdit.setText(formatter.format(rightNow));
                AnalyticsTracker.trackEvent(activity, "Dialog", "Click", "Current Time");
                break;
            }
            default: {
                // The text is copied only when the dialog has a content view and its text contains
                // "http". The Copy Link event is logged either way.
                TextView text = dialog.contentView;
                if (text != null) {
                    String currentMessage = text.getText().toString();
                    if (currentMessage.contains("http")) {
                        ClipboardManager clipboardManager = (ClipboardManager) this.activity.getSystemService("clipboard");
                        // data becomes the clip label, so this mode expects a String.
                        ClipData clip = ClipData.newPlainText((String) this.data, currentMessage);
                        clipboardManager.setPrimaryClip(clip);
                    }
                }
                AnalyticsTracker.trackEvent(this.activity, "Dialog", "Click", "Copy Link");
                break;
            }
        }
    }

    /**
     * Convenience constructor for the copy-link case. Mode 4 falls to the default branch.
     */
    public DialogClickListener(Activity activity, String data) {
        this.mode = 4;
        this.activity = activity;
        this.data = data;
    }
}
