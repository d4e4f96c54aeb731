/*
 * Builds MultiModeCallback directly, with its first argument set to null, a layout manager, a
 * fragment, an effects operation or a host callback, and its mode set to 0 or 1. It checks what
 * each combination yields. The measures use a laid-out child with margins and decor insets. The
 * fragment checks look at view parents, animation state and pending transactions.
 */
package org.lorrovo.coincounter.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import androidx.fragment.app.SpecialEffectsOperation;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentHostCallback;
import androidx.recyclerview.widget.LayoutManager;
import androidx.recyclerview.widget.LayoutParams;
import app.billing.MultiModeCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MultiModeCallback's measures and fragment callbacks. */
@RunWith(RobolectricTestRunner.class)
public class CallbackTest {
    /**
     * One plain activity per test instance hosts the views and fragments.
     */
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * A dialog fragment whose view is a bare View, so attaching it can be checked through
     * getParent.
     */
    public static class ContentFragment extends DialogFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new View(inflater.getContext());
        }
    }

    @Test
    public void decoratedStartAndEndWithMarginsAndTotalSpace() {
        View child = new View(activity);
        LayoutParams params = new LayoutParams(10, 10);
        params.setMargins(8, 8, 8, 8);
        params.decorInsets.set(4, 4, 4, 4);
        child.setLayoutParams(params);
        child.layout(20, 30, 100, 120);
        MultiModeCallback horizontal = new MultiModeCallback(null, 0);
        MultiModeCallback vertical = new MultiModeCallback(null, 1);
        // Mode 0 measures horizontally: the start is left 20 less insets 4 and margin 8, giving 8,
        // and the end is right 100 plus 4 and 8, giving 112.
        assertEquals(8, horizontal.getDecoratedStartWithMargin(child));
        assertEquals(112, horizontal.getDecoratedEndWithMargin(child));
        // Mode 1 uses top and bottom: 30 less 12 gives 18, and 120 plus 12 gives 132.
        assertEquals(18, vertical.getDecoratedStartWithMargin(child));
        assertEquals(132, vertical.getDecoratedEndWithMargin(child));

        FrameLayout list = new FrameLayout(activity);
        list.setPadding(1, 2, 10, 15);
        list.layout(0, 0, 200, 300);
        LayoutManager layoutManager = new LayoutManager(list);
        // Total space comes from the layout manager over a padded 200 by 300 frame; mode 0 gives
        // the horizontal figure and mode 1 the vertical one.
        assertEquals(190, new MultiModeCallback(layoutManager, 0).getTotalSpace());
        assertEquals(285, new MultiModeCallback(layoutManager, 1).getTotalSpace());
    }

    @Test
    public void fragmentCallbacks() {
        ContentFragment dialogFragment = new ContentFragment();
        activity.getFragmentManager().beginTransaction().add(dialogFragment, "dialog").commitNow();
        // The fragment's dialog is set by hand before onChanged.
        dialogFragment.dialog = new Dialog(activity);
        MultiModeCallback observer = new MultiModeCallback(dialogFragment, 0);
        // The first onChanged gives the fragment's view a parent; a second call is expected to
        // throw IllegalStateException.
        observer.onChanged(new androidx.lifecycle.LifecycleOwner() { });
        assertNotNull(dialogFragment.getView().getParent());
        assertThrows(IllegalStateException.class, () -> observer.onChanged(new androidx.lifecycle.LifecycleOwner() { }));

        Fragment fragment = new Fragment();
        View moving = new View(activity);
        moving.setAnimation(new AlphaAnimation(0, 1));
        fragment.ensureAnimationInfo().animatingAway = moving;
        fragment.ensureAnimationInfo().animator = new Object();
        // Cancelling in mode 1 clears the fragment's animating view and animator and removes the
        // animation from that view.
        new MultiModeCallback(fragment, 1).onCancel();
        assertNull(fragment.animationInfo.animatingAway);
        assertNull(fragment.animationInfo.animator);
        assertNull(moving.getAnimation());
        SpecialEffectsOperation operation = new SpecialEffectsOperation();
        // In mode 0, cancelling an operation marks it canceled.
        new MultiModeCallback(operation, 0).onCancel();
        assertTrue(operation.canceled);

        // commit() only schedules the add; the check after refreshView expects the late fragment
        // to be found by then.
        activity.getFragmentManager().beginTransaction().add(new Fragment(), "late").commit();
        new MultiModeCallback(new FragmentHostCallback(new FragmentManager(activity.getFragmentManager())), 0).refreshView();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("late"));
    }
}
