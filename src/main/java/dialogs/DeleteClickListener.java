/*
 * Confirm-button handler for deleting saves from the LoadSaveAdapter held as the
 * ActionDispatcher's primary. Mode 0 deletes the single selected save, if there is one, and clears
 * the selection. Any other mode deletes every save in the adapter's selection and then leaves
 * multi-delete mode. Both paths close the dialog once the adapter is empty and log analytics
 * against the dispatcher's secondary, which must be a MoneyCounterActivity.
 */
package dialogs;

import android.util.Log;

import java.util.ArrayList;

import widget.ClickListener;
import appdialog.AppDialog;

import app.billing.ActionDispatcher;
import app.counter.ui.LoadSaveAdapter;
import org.lorrovo.coincounter.activity.MoneyCounterActivity;
import analytics.AnalyticsTracker;

public final class DeleteClickListener implements ClickListener {
    public final int mode;
    public final ActionDispatcher adapterHolder;
    public final AppDialog dialog;
    
    public DeleteClickListener(ActionDispatcher adapterHolder, AppDialog dialog, int mode) {
        this.mode = mode;
        this.adapterHolder = adapterHolder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(AppDialog dialog) {
        if (this.mode == 0) { // singleDeleteClickListener
            int position = ((LoadSaveAdapter) this.adapterHolder.primary).selectedPosition;
            Log.d("load save adapter", "delete selected item " + String.valueOf(position));
            // A negative position, such as the -1 written after a previous delete, means nothing
            // is selected, so no save is removed.
            if (position >= 0) {
                Log.d("load save adapter", "delete save position " + String.valueOf(position));
                LoadSaveAdapter adapter = (LoadSaveAdapter) this.adapterHolder.primary;
                String item = adapter.getItem(position);
                adapter.deleteSave(item);
                ((LoadSaveAdapter) this.adapterHolder.primary).setSelectedPosition(-1);
            }
            // This check runs even when nothing was deleted, so an already-empty list also closes
            // the dialog. The dialog stored at construction is dismissed, not the one passed to
            // onClick.
            if (((LoadSaveAdapter) this.adapterHolder.primary).getCount() == 0) {
                this.dialog.dismiss();
            }
            AnalyticsTracker.trackEvent((MoneyCounterActivity) this.adapterHolder.secondary, "Dialog", "Confirm", "Delete");
        } else { // multiDeleteClickListener
            LoadSaveAdapter multiDeleteAdapter = (LoadSaveAdapter) this.adapterHolder.primary;
            int size = multiDeleteAdapter.selectedItems.size();
            Log.d("load save adapter", "multi delete " + String.valueOf(size) + " items");
            // Saves are deleted by name, one at a time, from the list returned by
            // getSelectedItems. The logged count comes from the selectedItems field before any
            // delete.
            ArrayList<String> selectedItems = multiDeleteAdapter.getSelectedItems();
            for (String selectedItem : selectedItems) {
                multiDeleteAdapter.deleteSave(selectedItem);
            }
            // Multi-delete mode is switched off after every multi delete, even when the selection
            // was empty.
            multiDeleteAdapter.setMultiDeleteMode(false);
            if (((LoadSaveAdapter) this.adapterHolder.primary).getCount() == 0) {
                this.dialog.dismiss();
            }
            AnalyticsTracker.trackEvent((MoneyCounterActivity) this.adapterHolder.secondary, "Dialog", "Confirm", "Multi Delete");
        }
    }
}
