/*
 * Relays a drawer switch change: stores the state on the item at the captured visible position,
 * then passes position and state to the fragment's drawerOpenListener.
 */
package app.counter.ui;

import android.widget.CompoundButton;


public final class DrawerSwitchListener implements CompoundButton.OnCheckedChangeListener {
	
	public final DrawerAdapter adapter;
	public final int position;
	
	public DrawerSwitchListener(DrawerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		adapter.getItem(position).checked = isChecked;
		adapter.fragment.drawerOpenListener.onToggleChanged(position, isChecked);
	}
}
