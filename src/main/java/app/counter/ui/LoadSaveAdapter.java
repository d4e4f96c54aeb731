/*
 * Lists saved counts by name. Each row shows the name, a grand total computed by loading and
 * parsing that save, and a trash button that is visible only in multi-delete mode. Highlighting
 * uses either selectedPosition for one row or, while multiDeleteMode is on, the positions marked
 * in selectedItems. Every setter calls notifyDataSetChanged so rows are rebound.
 */
package app.counter.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import app.series.SeriesData;

import util.FileUtil;

import java.io.File;
import java.util.ArrayList;

import org.lorrovo.coincounter.R;
import org.lorrovo.coincounter.activity.SettingsActivity;

import storage.MoneyCounterStorage;

public final class LoadSaveAdapter extends ArrayAdapter<String> {
    public int selectedPosition = -1;
	public boolean multiDeleteMode = false;
	/**
	 * Keys are list positions and a true value marks that save; getSelectedItems maps them back to
	 * names.
	 */
	public SparseBooleanArray selectedItems = new SparseBooleanArray();
	
	public final Context context;
	
	public LoadSaveAdapter(Context context, ArrayList<String> filenames) {
		super(context, android.R.layout.simple_list_item_1, filenames);
		this.context = context;
	}
	
	@Override
	public String getItem(int position) {
		return super.getItem(position);
	}
	
	@Override
	public int getCount() {
		return super.getCount();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View listItem = inflater.inflate(R.layout.list_item_load_save, parent, false);
		
		if (listItem == null) {
			return listItem;
		}
		
		// save name
		final String save_name = getItem(position);
		TextView tvSaveName = (TextView) listItem.findViewById(R.id.tv_save_name);
		tvSaveName.setText(save_name);
		
		// grand total
		TextView tvGrandTotal = (TextView) listItem.findViewById(R.id.tv_grand_total);
		// The save file is read and parsed on every bind of this row.
		SeriesData seriesData = loadSaveData(position);
		double sum = 0;
		// The total is the sum of each point's product; products 2.5 and 10 give Σ 12.5, formatted
		// with the series' decimals.
		for (int i=0; i<seriesData.size(); i++) {
			sum += seriesData.getPoint(i).product;
		}
		tvGrandTotal.setText(String.format("\u03a3 %s", SettingsActivity.formatCurrency(context, sum, seriesData.getDecimals())));
		
		ImageButton ibTrash = (ImageButton) listItem.findViewById(R.id.ib_trash);
		
		// show trash can if in multi delete mode
		ibTrash.setVisibility(multiDeleteMode ? View.VISIBLE : View.GONE);
		ibTrash.setOnClickListener(new SaveTrashClickListener(position, 1, this));
		if (multiDeleteMode) {
			// Marked saves get a red trash icon, the rest dark grey.
			if (selectedItems.get(position, false)) {
				ibTrash.setColorFilter(Color.parseColor("#ff0000"));
			}
			else {
				ibTrash.setColorFilter(Color.parseColor("#444444"));
			}
		}
		
		// highlight if selected
		final int highlight = Color.parseColor("#ffb0b0");
		final int selectionHighlight = context.getResources().getColor(R.color.primary_light);
		// Starts transparent; in multi-delete mode only marked rows turn pink, otherwise only the
		// single selected row gets primary_light.
		listItem.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
		if (multiDeleteMode) {
			if (selectedItems.get(position, false)) {
				listItem.setBackgroundColor(highlight);
			}
		}
		else {
			if (selectedPosition == position) {
				listItem.setBackgroundColor(selectionHighlight);
			}
		}
		
		return listItem;
	}
	
	public void deleteSave(String save_name) {
		Log.d("load save adapter", "delete save name " + save_name);
		remove(save_name);
		MoneyCounterStorage.deleteSave(context, save_name);
		notifyDataSetChanged();
	}
	
	public void setMultiDeleteMode(boolean value) {
		Log.d("load save adapter", "set multi delete mode " + value);
		if (value) {
			// Marks are cleared only on entering the mode, so turning it off leaves the old marks
			// in place.
			selectedItems = new SparseBooleanArray();
		}
		// The single selection is reset in both directions.
		setSelectedPosition(-1);
		multiDeleteMode = value;
		notifyDataSetChanged();
	}
	
	public void setSelectedPosition(int value) {
		Log.d("load save adapter", "select item position " + value);
		selectedPosition = value;
		notifyDataSetChanged();
	}
	
	public ArrayList<String> getSelectedItems() {
		final ArrayList<String> filenames = new ArrayList<String>();
		// Keys come back in ascending order and false entries are skipped: marks {0: true, 2:
		// false, 3: true} yield the names at 0 and 3.
		for (int i=0; i<selectedItems.size(); i++) {
			final int key = selectedItems.keyAt(i);
			if (selectedItems.get(key)) {
				filenames.add(getItem(key));
			}
		}
		return filenames;
	}
	
	public SeriesData loadSaveData(int position) {
		// The trimmed name is looked up in saveNames, and the file read is "save-" plus the mapped
		// value, with an empty-string fallback passed to readText.
		final String save_name = getItem(position).trim();
		
		final File dir = MoneyCounterStorage.getSaveDir(context);
		final String filename = "save-" + MoneyCounterStorage.saveNames.get(save_name);
		final String contents = FileUtil.readText(new File(dir, filename), "");
		
		return new SeriesData(contents);
	}
}
