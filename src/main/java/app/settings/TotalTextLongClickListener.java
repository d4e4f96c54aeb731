/*
 * Long-click listener that opens the total-text dialog. contextActivity fills both activity
 * arguments, activity supplies totalTextView when the click happens, and returning false leaves
 * the long click unconsumed.
 */
package app.settings;

import android.view.View;

import org.lorrovo.coincounter.activity.MoneyCounterActivity;
import org.lorrovo.coincounter.dialog.TotalTextDialog;

public final class TotalTextLongClickListener implements View.OnLongClickListener
{
	public final MoneyCounterActivity activity;
	public final MoneyCounterActivity contextActivity;

	public TotalTextLongClickListener(MoneyCounterActivity activity, MoneyCounterActivity contextActivity)
	{
		this.activity = activity;
		this.contextActivity = contextActivity;
	}

	@Override
	public final boolean onLongClick(View view)
	{
		TotalTextDialog.showTotalText(contextActivity, contextActivity, activity.totalTextView);
		return false;
	}
}
