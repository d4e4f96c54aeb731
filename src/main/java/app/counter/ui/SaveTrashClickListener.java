package app.counter.ui;

import android.view.View;

/**
 * Mode 1 is a save row's trash button in multi-delete mode: it marks or unmarks that position in
 * the adapter's selectedItems.
 */
public final class SaveTrashClickListener implements View.OnClickListener {
    public final int position;
    public final int mode;
    public final Object adapter;

    public SaveTrashClickListener(int position, int mode, LoadSaveAdapter adapter) {
        this.position = position;
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 1: {
                LoadSaveAdapter adapter = (LoadSaveAdapter) this.adapter;
                adapter.selectedItems.put(this.position, !adapter.selectedItems.get(this.position, false));
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
