/*
 * Handles row clicks in the currency and save lists; the mode picks the adapter type, and each
 * branch records the click on the adapter and lets the list redraw.
 */
package dialogs;

import android.view.View;
import android.widget.AdapterView;

import app.counter.ui.CurrencyAdapter;
import app.counter.ui.LoadSaveAdapter;

/**
 * Row clicks of the dialog lists. Mode 2 picks a currency of a CurrencyAdapter; mode 3 picks a
 * save of a LoadSaveAdapter, or in multi-delete mode marks or unmarks it.
 */
public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final Object adapter;

    public ListItemClickListener(CurrencyAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    public ListItemClickListener(LoadSaveAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (this.mode) {
            case 2: {
                CurrencyAdapter currencyAdapter = (CurrencyAdapter) this.adapter;
                // The picked row is only stored here; the Load button reads selectedPosition
                // later.
                currencyAdapter.selectedPosition = position;
                currencyAdapter.notifyDataSetChanged();
                return;
            }
            // Every mode other than 2 treats the adapter as a LoadSaveAdapter, so mode 3 lands
            // here.
            default: {
                LoadSaveAdapter loadSaveAdapter = (LoadSaveAdapter) this.adapter;
                if (loadSaveAdapter.multiDeleteMode) {
                    // Toggles the mark: an unmarked position reads false by default and becomes
                    // true, and a second tap sets it back to false.
                    loadSaveAdapter.selectedItems.put(position, !loadSaveAdapter.selectedItems.get(position, false));
                    loadSaveAdapter.notifyDataSetChanged();
                } else {
                    loadSaveAdapter.setSelectedPosition(position);
                }
                return;
            }
        }
    }
}
