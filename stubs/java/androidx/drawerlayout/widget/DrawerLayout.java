// Stand-in for AndroidX DrawerLayout: the content child fills the layout; the drawer child
// (layout_gravity start) lies on top of it at the start edge while open and is hidden while closed.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class DrawerLayout extends FrameLayout {

    /** Told when a drawer opens or closes. */
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    /** The drawer listeners, created on first use. */
    public ArrayList<DrawerListener> drawerListeners;

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the child is a drawer: its layout_gravity is start or left. */
    static boolean isDrawer(View child) {
        int gravity = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
        int absolute = Gravity.getAbsoluteGravity(gravity, child.getLayoutDirection());
        return gravity != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
                && (absolute & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // A drawer starts closed.
        if (isDrawer(child)) {
            child.setVisibility(View.GONE);
        }
    }

    public static boolean isDrawerOpen(View drawerView) {
        return drawerView.getVisibility() == View.VISIBLE;
    }

    public void openDrawer(View drawerView) {
        if (isDrawerOpen(drawerView)) {
            return;
        }
        drawerView.setVisibility(View.VISIBLE);
        drawerView.bringToFront();
        if (drawerListeners != null) {
            for (DrawerListener listener : new ArrayList<>(drawerListeners)) {
                listener.onDrawerOpened(drawerView);
            }
        }
    }

    /** closeDrawer */
    public void closeDrawer(View drawerView) {
        if (!isDrawerOpen(drawerView)) {
            return;
        }
        drawerView.setVisibility(View.GONE);
        if (drawerListeners != null) {
            for (DrawerListener listener : new ArrayList<>(drawerListeners)) {
                listener.onDrawerClosed(drawerView);
            }
        }
    }

    /** A touch on the content beside an open drawer closes the drawer. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (isDrawer(child) && isDrawerOpen(child) && ev.getX() > child.getRight()) {
                    closeDrawer(child);
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
