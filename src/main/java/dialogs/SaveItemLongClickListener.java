/*
 * A long press on any item of the save list switches its LoadSaveAdapter into multi-delete mode,
 * whichever item was pressed.
 */
package dialogs;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.counter.ui.LoadSaveAdapter;

public final class SaveItemLongClickListener implements AdapterView.OnItemLongClickListener { 
	
    public final LoadSaveAdapter adapter;
    public SaveItemLongClickListener(LoadSaveAdapter adapter) {
		this.adapter = adapter;
	}

    @Override
	public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
		Log.d("load save adapter", "long click item position " + String.valueOf(position));
		adapter.setMultiDeleteMode(true);
		// Returning true consumes the long press, so no normal item click follows it.
		return true;
	}

}
