/*
 * Plain data for one drawer entry: the four-argument constructor makes an action entry of type 0
 * with a reflective method, and the three-argument one makes a type 1 switch with none; hidden
 * starts false.
 */
package app.counter.ui;

import java.lang.reflect.Method;

public final class DrawerItem {
	
	public int id;
	public int type;
	
	public String title;
	public int iconRes;
	public boolean checked;

	public Method method;
    public boolean hidden;
	
	public DrawerItem(int id, String title, int iconRes, Method method) {
		this.id = id;
		this.type = 0;
		this.title = title;
		this.iconRes = iconRes;
		this.checked = false;
		this.method = method;
	}
	
	public DrawerItem(int id, String title, int iconRes) {
		this.id = id;
		this.type = 1;
		this.title = title;
		this.iconRes = iconRes;
		this.checked = false;
		this.method = null;
	}
}
