package org.lorrovo.coincounter.fragment;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.counter.ui.DrawerAdapter;
import app.counter.ui.DrawerItem;

import colors.ColorUtil;

import drawer.DrawerOpenListener;
import drawer.DrawerToggle;

import java.lang.reflect.InvocationTargetException;

import org.lorrovo.coincounter.R;

/**
 * The navigation drawer: a list of DrawerAdapter items. A click on an item with a method closes
 * the drawer and runs that method on the activity; switch items report to drawerOpenListener.
 * The activity wires drawerLayout, drawerView and drawerToggle once the view exists.
 */
public class DrawerFragment extends Fragment implements AdapterView.OnItemClickListener {
    /** Set once the user has opened the drawer; until then the drawer opens at start. */
    public static final String PREF_DRAWER_OPENED = "navigation_drawer_learned";

    public DrawerLayout drawerLayout;
    public View drawerView;
    public DrawerToggle drawerToggle;
    public DrawerAdapter drawerAdapter;
    public DrawerOpenListener drawerOpenListener;
    /** The user has opened the drawer before. */
    public boolean opened;
    /** The fragment was restored from a saved state. */
    public boolean restored;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar's home button reaches onOptionsItemSelected below.
        setHasOptionsMenu(true);
        opened = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(PREF_DRAWER_OPENED, false);
        restored = savedInstanceState != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list sits in a frame: the frame takes the fragment's id, the list keeps its own.
        FrameLayout frame = new FrameLayout(getActivity());
        frame.setBackgroundColor(ColorUtil.getColor(getResources(), R.color.drawer_background));
        // Touches on the drawer do not fall through to the sheet under it.
        frame.setClickable(true);
        ListView listView = new ListView(getActivity());
        listView.setId(android.R.id.list);
        drawerAdapter = new DrawerAdapter(getFragmentActivity(), this);
        listView.setAdapter(drawerAdapter);
        listView.setOnItemClickListener(this);
        frame.addView(listView);
        return frame;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DrawerItem item = drawerAdapter.getItem(position);
        if (item.type != 0) {
            return;
        }
        closeDrawer();
        try {
            item.method.invoke(getActivity());
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
    }

    /** The action bar's home button opens or closes the drawer, as the toolbar's button does. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && drawerToggle != null) {
            drawerToggle.onClick(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(drawerView);
        }
    }

    /** Brings the toggle in line with the drawer's state. */
    public void syncDrawerState() {
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    /** Redraws the list after its items changed. */
    public void refresh() {
        if (drawerAdapter != null) {
            drawerAdapter.notifyDataSetChanged();
        }
    }
}
