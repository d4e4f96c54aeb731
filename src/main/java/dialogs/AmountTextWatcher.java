/*
 * Watches one field of an edit-number dialog while holding the whole field array, so an edit to
 * any watched field refreshes the shared total view and the dialog title through
 * EditNumberDialog's static helpers. Only afterTextChanged does any work. The other two callbacks
 * are empty. A breach of the range is first reported through the MoneyRowController's toast
 * methods, and only then is the field rewritten.
 */
package dialogs;

import app.money.MoneyRowController;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import appdialog.AppDialog;

import org.lorrovo.coincounter.dialog.EditNumberDialog;
import auth.AuthHelper;

/**
 * 输入框文本变化监听器：
 * 1. 校验金额范围在 -99999999 至 99999999 之间，超出范围时通知控制器并截断输入值
 * 2. 输入变化时重新计算各输入框总额，并更新弹窗标题
 */
public final class AmountTextWatcher implements TextWatcher {
    public final MoneyRowController counter;
    public final AppDialog dialog;
    public final EditText[] fields;
    public final TextView totalView;
    public final String title;
    public final EditText field;
    
    public AmountTextWatcher(MoneyRowController counter, EditText field,
                      EditText[] fields, TextView totalView, AppDialog dialog, String title) {
        this.counter = counter;
        this.field = field;
        this.fields = fields;
        this.totalView = totalView;
        this.dialog = dialog;
        this.title = title;
    }
    
    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The parsed value is checked against both bounds. At most one toast fires, because a
        // value cannot be below the minimum and above the maximum at once.
        int number = AuthHelper.parseInt(editable.toString());
        if (number < - 99999999 || number > 99999999) {
            if (number < - 99999999) {
                this.counter.showUnderMinToast();
            }
            if (number > 99999999) {
                this.counter.showExceedMaxToast();
            }
            
            // Clamping: 123456789 becomes 99999999, while a value below -99999999 becomes 0, not
            // the minimum. In-range negatives never reach this block.
            int inRangeNumber = number;
            if (inRangeNumber > 99999999) {
                inRangeNumber = 99999999;
            }
            if (inRangeNumber < 0) {
                inRangeNumber = 0;
            }
            // setText runs this watcher again on the same field. The written value is in range, so
            // that nested pass skips this block and only re-sums.
            this.field.setText(String.valueOf(inRangeNumber));
        }
        // The sum is taken after clamping, so the total and the title reflect what the field now
        // shows.
        int sum = EditNumberDialog.sumTexts(this.fields, this.totalView);
        EditNumberDialog.setTitleWithTotal(this.dialog, this.title, sum);
    }
}
