package task;

import org.lorrovo.coincounter.fragment.DrawerFragment;

/**
 * Drawer work queued on the UI thread. Mode 6 syncs the drawer toggle with the drawer's state.
 */
public final class DrawerRunnable implements Runnable {
    public final DrawerFragment fragment;
    public final int mode;

    public DrawerRunnable(DrawerFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 6:
                fragment.drawerToggle.syncState();
                return;
            default:
                return;
        }
    }
}
