/*
 * Row holder for switch entries, adding the Switch to the base ActionDispatcher.
 */
package app.counter.ui;

import android.widget.Switch;

import app.billing.ActionDispatcher;

public final class DrawerSwitchViewHolder extends ActionDispatcher {
	
	public Switch toggle;
	
	public DrawerSwitchViewHolder(DrawerAdapter parent) {
		super(parent, 0);
	}
}
