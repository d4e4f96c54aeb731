package app.counter.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * The views of one row of the counting sheet: value label or value field, count field with its
 * minus and plus buttons, the row's sum, and the add and delete buttons of the edit mode.
 */
public final class CoinRow {
	public TextView costLabel;
	public EditText costEdit;
	public TextView multiplySign;
	public Button minusButton;
	public EditText numberEdit;
	public Button plusButton;
	public TextView equalSign;
	public TextView sumView;
	public View space1;
	public ImageButton addButton;
	public View space2;
	public ImageButton deleteButton;
	public View space3;
}
