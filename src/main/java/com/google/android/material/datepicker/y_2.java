package com.google.android.material.datepicker;

import android.view.View;

import app.counter.ui.LoadSaveAdapter;

/**
 * Mode 1 is a save row's trash button in multi-delete mode: it marks or unmarks that position in
 * the adapter's selectedItems.
 */
public final class y_2 implements View.OnClickListener {
    public final int position;
    public final int mode;
    public final Object target;

    public y_2(int position, int mode, LoadSaveAdapter target) {
        this.position = position;
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 1: {
                LoadSaveAdapter adapter = (LoadSaveAdapter) this.target;
                adapter.selectedItems.put(this.position, !adapter.selectedItems.get(this.position, false));
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
