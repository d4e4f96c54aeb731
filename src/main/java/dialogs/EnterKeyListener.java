/*
 * Acts only on Enter key-down. After the pairwise pass over the array it moves focus to the second
 * field and does not consume the event.
 */
package dialogs;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import auth.AuthHelper;

// 回车时把第二个输入框的值加到第一个上，其余输入框的值依次上移一格，最后一个清空。
public final class EnterKeyListener implements View.OnKeyListener {

    public final EditText[] fields;
    
    public EnterKeyListener(EditText[] fields) {
		this.fields = fields;
    }

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
    	if (!(event.getAction() == KeyEvent.ACTION_DOWN) || keyCode != KeyEvent.KEYCODE_ENTER) {
			return false;
		}
    	for (int i = 0; i < fields.length - 1; ++i) {
    		EditText field = this.fields[i];
    		int value = AuthHelper.parseInt(field.getText().toString());
    		EditText nextField = this.fields[i + 1];
    		int nextValue = AuthHelper.parseInt(nextField.getText().toString());
    		
    		String sum = String.format("%d", value + nextValue);
    		// A zero sum is shown as an empty field rather than "0".
    		if ((value + nextValue) == 0) {
    			sum = "";
    		}
			this.fields[i].setText(sum);
    		this.fields[i + 1].setText("");
    	}
    	// Indexing fields[1] requires at least two fields.
    	this.fields[1].requestFocus();
    	// Returning false lets the Enter event continue to other handlers, even after the fields
    	// were updated.
    	return false;
	}
}
