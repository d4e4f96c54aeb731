/*
 * Starts the counter activity on a fresh install and checks the default sheet, drawer, menu and
 * first-start dialog. It then enters a count, tears the activity down and builds a second one to
 * check that the count and total come back. Both starts run in one test, so the second start sees
 * the state the first one left.
 */
package org.lorrovo.coincounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorrovo.coincounter.activity.MoneyCounterActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start of a fresh install, and the sheet restored on the next start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Host.prepare();
    }

    /**
     * Reads the text of the view with the given id inside the row-th child of the rows layout, so
     * rows are addressed by position from 0 to 19.
     */
    static String cell(LinearLayout rows, int row, int id) {
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void freshInstallShowsDefaultSheetAndRestoresItOnNextStart() throws Exception {
        ActivityController<MoneyCounterActivity> first = Robolectric.buildActivity(MoneyCounterActivity.class).setup();
        MoneyCounterActivity activity = first.get();
        LinearLayout rows = activity.findViewById(R.id.ll_content);
        // Twenty denomination rows, from 0.01 in the first row to 10,000 in the last; every count
        // starts at 0 and the total at $0.00.
        assertEquals(20, rows.getChildCount());
        assertEquals("0.01", cell(rows, 0, R.id.tv_cost));
        assertEquals("10,000", cell(rows, 19, R.id.tv_cost));
        assertEquals("0", cell(rows, 0, R.id.et_number));
        assertEquals("TOTAL", ((TextView) activity.findViewById(R.id.tv_total_text)).getText().toString());
        assertEquals("$0.00", ((TextView) activity.findViewById(R.id.tv_total_sum)).getText().toString());
        assertEquals("Coin Counter", activity.getTitle().toString());
        ListView drawer = activity.drawerFragment.getView().findViewById(android.R.id.list);
        assertEquals(10, drawer.getAdapter().getCount());
        Menu menu = activity.optionsMenu;
        assertTrue(menu.findItem(R.id.action_clear).isVisible());
        assertTrue(menu.findItem(R.id.action_save).isVisible());
        assertFalse(menu.findItem(R.id.action_done_edit_mode).isVisible());
        // A fresh install shows exactly one dialog on start.
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());

        ((EditText) rows.getChildAt(4).findViewById(R.id.et_number)).setText("8");
        // Pausing, stopping and destroying the first activity runs its lifecycle to the end while
        // the fifth row holds 8.
        first.pause().stop().destroy();

        MoneyCounterActivity second = Robolectric.buildActivity(MoneyCounterActivity.class).setup().get();
        LinearLayout restored = second.findViewById(R.id.ll_content);
        assertEquals("8", cell(restored, 4, R.id.et_number));
        // The total is recomputed from the restored count: 8 at 0.25 each gives $2.00.
        assertEquals("$2.00", ((TextView) second.findViewById(R.id.tv_total_sum)).getText().toString());
        // Still one dialog, so the restored start opens none of its own.
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
    }
}
