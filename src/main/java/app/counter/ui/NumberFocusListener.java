/*
 * When the field loses focus, the quantity text is reparsed with AuthHelper.parseInt and the
 * focused view is rewritten with that integer's plain decimal string.
 */
package app.counter.ui;

import android.view.View;
import android.widget.EditText;

import auth.AuthHelper;

public final class NumberFocusListener implements View.OnFocusChangeListener {
    public final CoinRow holder;
	
	public NumberFocusListener(CoinRow holder) {
		this.holder = holder;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			final int quantity = AuthHelper.parseInt(holder.numberEdit.getText().toString());
			((EditText) v).setText(String.valueOf(quantity));
		}
	}
}
