/*
 * Backs the navigation drawer with a fixed list of ten DrawerItems built in the constructor.
 * Action entries carry a no-argument MoneyCounterActivity method resolved by name, while the
 * button and edit-mode entries use the three-argument constructor and become switches. getCount
 * and getItem skip hidden entries, so positions are visible positions. getView inflates the switch
 * or default layout for each entry and stores switch holders in a static array by position.
 */
package app.counter.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import app.billing.ActionDispatcher;
import app.money.MoneyRowController;

import org.lorrovo.coincounter.fragment.DrawerFragment;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.lorrovo.coincounter.R;
import org.lorrovo.coincounter.activity.MoneyCounterActivity;

public final class DrawerAdapter extends BaseAdapter {
    
    public final Activity activity;
	public final LayoutInflater inflater;
	public final ArrayList<DrawerItem> items = new ArrayList<>();
	
	public final DrawerFragment fragment;
	
	/**
	 * Static and shared by all instances; indexed by visible position and sized in the
	 * constructor.
	 */
	public static DrawerSwitchViewHolder[] switchHolders;
    
    public DrawerAdapter(FragmentActivity activity, Fragment fragment) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Methods are resolved here, so a wrong name fails construction with an AssertionError.
		items.add(new DrawerItem(0, activity.getResources().getString(R.string.clear), R.drawable.ic_eraser, findSelectMethod("onSelectClear")));
        items.add(new DrawerItem(1, activity.getResources().getString(R.string.load), R.drawable.ic_load, findSelectMethod("onSelectLoad")));
        items.add(new DrawerItem(2, activity.getResources().getString(R.string.save), R.drawable.ic_save, findSelectMethod("onSelectSave")));
        items.add(new DrawerItem(3, activity.getResources().getString(R.string.share), R.drawable.ic_share, findSelectMethod("onSelectShare")));
        items.add(new DrawerItem(4, activity.getResources().getString(R.string.print), R.drawable.ic_print, findSelectMethod("onSelectPrint")));
        items.add(new DrawerItem(5, activity.getResources().getString(R.string.currency), R.drawable.ic_currency, findSelectMethod("onSelectCurrency")));
        
        DrawerItem item_button = new DrawerItem(6, activity.getResources().getString(R.string.button), R.drawable.ic_plus_minus);
        final int[] modes = MoneyRowController.loadModes(activity);
        // The switch starts on only when the third loaded mode equals 2.
        item_button.checked = (modes[2] == 2);
        items.add(item_button);
        
        items.add(new DrawerItem(7, activity.getResources().getString(R.string.edit_mode), R.drawable.ic_pencil));
		items.add(new DrawerItem(8, activity.getResources().getString(R.string.settings), R.drawable.ic_settings, findSelectMethod("onSelectSettings")));
		items.add(new DrawerItem(9, activity.getResources().getString(R.string.remove_ads), R.drawable.ic_shopping, findSelectMethod("onSelectPurchase")));
		
		// Must follow the last add, since getCount counts the items present; with nothing hidden
		// it is 10.
		switchHolders = new DrawerSwitchViewHolder[getCount()];
		
		// The fragment must be a DrawerFragment, or this cast throws ClassCastException.
		this.fragment = (DrawerFragment) fragment;
    }
	
	public static Method findSelectMethod(String name) {
		try {
			// getDeclaredMethod with no parameter types finds only a no-argument method declared
			// on MoneyCounterActivity itself, private ones included, but not inherited ones.
			return MoneyCounterActivity.class.getDeclaredMethod(name);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			throw new AssertionError();
		}
	}
	
	@Override
	public int getCount() {
		int i = 0;
		for (DrawerItem item : items) {
			if (!item.hidden) {
				i++;
			}
		}
		return i;
	}
	
	@Override
	public DrawerItem getItem(int position) {
		// i counts visible entries seen so far and starts at -1, so the first visible entry is
		// position 0; with A visible, B hidden and C visible, position 1 returns C at j = 2. A
		// position past the visible count returns null.
		int i = -1;
		for (int j=0; j<items.size(); j++) {
			if (!items.get(j).hidden) {
				i++;
			}
			if (i == position) {
				return items.get(j);
			}
		}
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ActionDispatcher viewHolder;
        
        // Each getItem call is a linear scan over items.
        int iconRes = getItem(position).iconRes;
		
		if (getItem(position).type == 1) {
			view = inflater.inflate(R.layout.list_drawer_switch, null);
			
			viewHolder = new DrawerSwitchViewHolder(this);
			((DrawerSwitchViewHolder) viewHolder).toggle = (Switch) view.findViewById(R.id.sw_toggle);
			// Each bind overwrites the slot for this position with the newest holder.
			switchHolders[position] = ((DrawerSwitchViewHolder) viewHolder);
			((DrawerSwitchViewHolder) viewHolder).toggle.setChecked(getItem(position).checked);
			((DrawerSwitchViewHolder) viewHolder).toggle.setOnCheckedChangeListener(new DrawerSwitchListener(this, position));
		}
		else {
			view = inflater.inflate(R.layout.list_drawer_default, null);
			
			viewHolder = new ActionDispatcher(this, 0);
		}
		
		viewHolder.primary = (TextView) view.findViewById(R.id.tv_text);
		viewHolder.secondary = (ImageView) view.findViewById(R.id.iv_icon);
		((TextView) viewHolder.primary).setText(getItem(position).title);
        ((ImageView) viewHolder.secondary).setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, iconRes));
		
		return view;
	}
}
