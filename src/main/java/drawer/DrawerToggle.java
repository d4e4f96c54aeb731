package drawer;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import org.lorrovo.coincounter.R;
import org.lorrovo.coincounter.fragment.DrawerFragment;

/**
 * Ties the toolbar's navigation button to the drawer: a click opens or closes it, and the button
 * follows the drawer's state. The first time the user opens the drawer is remembered, so it is no
 * longer opened at start.
 */
public final class DrawerToggle implements DrawerLayout.DrawerListener, View.OnClickListener {
    public final DrawerFragment fragment;
    public final Activity activity;
    public final DrawerLayout drawerLayout;
    public final Toolbar toolbar;

    public DrawerToggle(DrawerFragment fragment, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, Activity host) {
        this.fragment = fragment;
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        if (toolbar != null) {
            toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
            toolbar.setNavigationOnClickListener(this);
        }
    }

    /** The navigation button toggles the drawer. */
    @Override
    public void onClick(View v) {
        if (DrawerLayout.isDrawerOpen(fragment.drawerView)) {
            drawerLayout.closeDrawer(fragment.drawerView);
        } else {
            drawerLayout.openDrawer(fragment.drawerView);
        }
    }

    /** Matches the navigation button's description to the drawer's state. */
    public void syncState() {
        if (toolbar != null && fragment.drawerView != null) {
            toolbar.setNavigationContentDescription(DrawerLayout.isDrawerOpen(fragment.drawerView) ? R.string.drawer_close : R.string.drawer_open);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (!fragment.opened) {
            fragment.opened = true;
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(DrawerFragment.PREF_DRAWER_OPENED, true).apply();
        }
        syncState();
        activity.invalidateOptionsMenu();
        if (fragment.drawerOpenListener != null) {
            fragment.drawerOpenListener.onDrawerOpen();
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        syncState();
        activity.invalidateOptionsMenu();
    }
}
