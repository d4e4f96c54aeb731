/*
 * Drives MoneyCounterActivity under Robolectric as a user would, through its rows, dialogs,
 * drawer, options menu and back key. It checks the texts, visibilities, toasts and saved state
 * that result. Each test starts from setUp, which calls Host.prepare() and then builds a fully
 * set-up activity; several tests rebuild the activity part-way to check what was kept across
 * starts. The helpers find views by id inside row i of the ll_content layout, send clicks or
 * touches, then call idle() so work posted to the main looper has run before the next assertion.
 * Dialogs are reached as the latest AlertDialog Robolectric recorded, so each press acts on
 * whichever dialog opened last.
 */
package org.lorrovo.coincounter.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorrovo.coincounter.Host;
import org.lorrovo.coincounter.R;
import org.lorrovo.coincounter.activity.MoneyCounterActivity;
import org.lorrovo.coincounter.activity.SettingsActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The counting screen driven as a user would, on a fresh install (the drawer starts open). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ScreenTest {
    /**
     * The activity under test; tests reassign it when they restart the screen, and every helper
     * reads the current value.
     */
    MoneyCounterActivity a;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        a = Robolectric.buildActivity(MoneyCounterActivity.class).setup().get();
    }

    static void idle() {
        // Advancing the main looper by 20 ms runs posted work such as focus and text-change
        // callbacks; longer waits, as for the held plus button, call idleFor directly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Row i is the i-th child of ll_content, so indices shift when a row is added or deleted in
     * edit mode.
     */
    View row(int i) {
        return ((LinearLayout) a.findViewById(R.id.ll_content)).getChildAt(i);
    }

    int rows() {
        return ((LinearLayout) a.findViewById(R.id.ll_content)).getChildCount();
    }

    EditText count(int i) {
        return row(i).findViewById(R.id.et_number);
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    String total() {
        return text(a.findViewById(R.id.tv_total_sum));
    }

    static void touch(View v, int action) {
        // Only the action varies: the event is at (0,0) with time 0, so DOWN then UP acts as a
        // tap, and a lone DOWN is a press held until UP is sent.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        idle();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    boolean drawerOpen() {
        return DrawerLayout.isDrawerOpen(a.drawerFragment.drawerView);
    }

    ListView drawer() {
        // Idles first so the drawer list has its item views in place before getChildAt is used on
        // them.
        idle();
        return a.drawerFragment.getView().findViewById(android.R.id.list);
    }

    void toggle(int position) {
        drawer().getChildAt(position).findViewById(R.id.sw_toggle).performClick();
        idle();
    }

    void clickDrawer(int position) {
        // The toolbar button opens the drawer only when it is closed, so items can be clicked from
        // either state; every item click must leave the drawer closed.
        if (!drawerOpen()) {
            clickToolbarButton();
        }
        ListView list = drawer();
        list.performItemClick(list.getChildAt(position), position, 0);
        idle();
        assertFalse(drawerOpen());
    }

    void clickToolbarButton() {
        ViewGroup toolbar = a.findViewById(R.id.toolbar);
        // Every ImageButton among the toolbar's children is clicked, which is how the navigation
        // button is reached here.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        idle();
    }

    void click(int i, int id) {
        row(i).findViewById(id).performClick();
        idle();
    }

    @Test
    public void drawerOpensAtStartUntilTheUserHasOpenedIt() {
        // On a fresh start the drawer is open and lists 10 items. Closing it with back does not
        // stop the next start from opening it again. Only after the toolbar button has opened it
        // does a new start leave it closed, and the home menu item still opens it.
        assertTrue(drawerOpen());
        assertEquals(10, drawer().getChildCount());
        a.onBackPressed();
        a = Robolectric.buildActivity(MoneyCounterActivity.class).setup().get();
        assertTrue(drawerOpen());
        a.onBackPressed();
        clickToolbarButton();
        a = Robolectric.buildActivity(MoneyCounterActivity.class).setup().get();
        assertFalse(drawerOpen());
        shadowOf(a).clickMenuItem(android.R.id.home);
        idle();
        assertTrue(drawerOpen());
    }

    @Test
    public void typedAndSteppedCountsUpdateSumsAndClamp() {
        // Row 4 costs 0.25 here, so 8 gives 8 x 0.25 = $2.00 for both the row and the total, the
        // other rows being 0.
        count(4).setText("8");
        assertEquals("$2.00", text(row(4).findViewById(R.id.tv_sum)));
        assertEquals("$2.00", total());

        View plus = row(4).findViewById(R.id.bt_plus);
        // DOWN steps once straight away (8 to 9); holding 650 ms before UP lets the repeat add
        // more, reaching 12 once the following second has passed.
        touch(plus, MotionEvent.ACTION_DOWN);
        assertEquals("9", text(count(4)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(650));
        touch(plus, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("12", text(count(4)));
        View minus = row(4).findViewById(R.id.bt_minus);
        // One tap on minus takes 12 to 11, and 11 x 0.25 = $2.75.
        touch(minus, MotionEvent.ACTION_DOWN);
        touch(minus, MotionEvent.ACTION_UP);
        assertEquals("$2.75", total());

        View minus0 = row(0).findViewById(R.id.bt_minus);
        // Row 0 is already 0, so minus is refused with a toast and the count stays 0.
        touch(minus0, MotionEvent.ACTION_DOWN);
        touch(minus0, MotionEvent.ACTION_UP);
        assertEquals("The count cannot be under 0.", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(count(0)));

        // Nine digits go over the maximum, so the text is clamped to 99999999 with a toast.
        count(5).setText("100000000");
        assertEquals("The count cannot be over 99999999.", ShadowToast.getTextOfLatestToast());
        assertEquals("99999999", text(count(5)));

        // Leading zeros are stripped once focus moves to row 7: 007 becomes 7.
        count(6).requestFocus();
        count(6).setText("007");
        count(7).requestFocus();
        assertEquals("7", text(count(6)));
    }

    @Test
    public void numberDialogFoldsFieldsAndWritesTotal() {
        count(4).setText("8");
        count(4).performLongClick();
        AlertDialog d = dialog();
        EditText[] f = {d.findViewById(R.id.et_num_0), d.findViewById(R.id.et_num_1), d.findViewById(R.id.et_num_2)};
        assertEquals("8", text(f[0]));
        f[1].setText("3");
        f[2].setText("4");
        // The dialog sums its fields, 8 + 3 + 4 = 15, and its title shows that sum times the row
        // cost 0.25.
        assertEquals("15", text(d.findViewById(R.id.tv_total)));
        assertEquals("0.25 x 15 = 3.75", shadowOf(d).getTitle().toString());
        // Enter in the last field folds the first two into the first (8 + 3 = 11), moves the third
        // up and leaves the last empty.
        f[2].dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("11 4 ", text(f[0]) + " " + text(f[1]) + " " + text(f[2]));
        // Neutral folds all fields into the first (11 + 4 = 15) and keeps the dialog open;
        // positive closes it and writes 15 to the row, giving 15 x 0.25 = $3.75.
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("15", text(f[0]));
        assertTrue(d.isShowing());
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(d.isShowing());
        assertEquals("15", text(count(4)));
        assertEquals("$3.75", total());
    }

    @Test
    public void togglesButtonsAndEditModeWithSavedChanges() throws Exception {
        // Drawer item 6 hides the plus and minus buttons of the rows; a second toggle shows them
        // again.
        toggle(6);
        assertEquals(View.GONE, row(3).findViewById(R.id.bt_minus).getVisibility());
        toggle(6);
        assertEquals(View.VISIBLE, row(3).findViewById(R.id.bt_plus).getVisibility());

        count(4).setText("8");
        // Item 7 enters edit mode: it closes the drawer, shows the cost fields, hides the total
        // and shows the done action.
        toggle(7);
        assertFalse(drawerOpen());
        assertEquals(View.VISIBLE, row(4).findViewById(R.id.et_cost).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_total_sum).getVisibility());
        assertTrue(a.optionsMenu.findItem(R.id.action_done_edit_mode).isVisible());
        ((EditText) row(4).findViewById(R.id.et_cost)).setText("0.30");
        // A cost of 0.30 with count 8 gives 8 x 0.30 = $2.40 straight away.
        assertEquals("$2.40", text(row(4).findViewById(R.id.tv_sum)));
        // Adding after row 0 takes the 20 rows to 21 and deleting row 1 brings them back to 20;
        // the saved app-current_state file then already lists the edited cost 0.3 as its fifth
        // value.
        click(0, R.id.bt_add);
        assertEquals(21, rows());
        click(1, R.id.bt_delete);
        assertEquals(20, rows());
        assertTrue(new String(Files.readAllBytes(new File(a.getFilesDir(), "app-current_state").toPath())).startsWith("0.01 0.02 0.05 0.1 0.3 0.5"));

        shadowOf(a).clickMenuItem(R.id.action_done_edit_mode);
        idle();
        assertEquals(View.GONE, row(4).findViewById(R.id.et_cost).getVisibility());
        assertEquals("$2.40", total());
        assertFalse(a.optionsMenu.findItem(R.id.action_done_edit_mode).isVisible());
        assertTrue(a.optionsMenu.findItem(R.id.action_clear).isVisible());

        // With NUMBER_MODE_KEY set to 2 in the default preferences, a rebuilt screen hides the
        // count fields.
        PreferenceManager.getDefaultSharedPreferences(a).edit().putInt("NUMBER_MODE_KEY", 2).commit();
        a = Robolectric.buildActivity(MoneyCounterActivity.class).setup().get();
        assertEquals(View.GONE, count(4).getVisibility());
    }

    /** Starts again on a saved sheet of n rows of 1, in edit mode. */
    void startWithRows(int n) throws Exception {
        // Writes n values of 1 separated by spaces, with the trailing space trimmed: n = 2 writes
        // "1 1".
        Files.write(new File(a.getFilesDir(), "app-current_state").toPath(), "1 ".repeat(n).trim().getBytes());
        a = Robolectric.buildActivity(MoneyCounterActivity.class).setup().get();
        // Item 7 in the newly built screen's drawer turns on edit mode so the add and delete
        // buttons can be clicked.
        toggle(7);
    }

    @Test
    public void rowBoundsShowTheirToasts() throws Exception {
        startWithRows(2);
        click(1, R.id.bt_delete);
        // Deleting the only remaining row is refused with a toast, so one row is left.
        click(0, R.id.bt_delete);
        assertEquals("There must be at least one row.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows());
        count(0).setText("5");
        a = Robolectric.buildActivity(MoneyCounterActivity.class).setup().get();
        assertEquals("5", text(count(0)));
        startWithRows(49);
        click(48, R.id.bt_add);
        // Adding to 49 rows reaches 50; one more add is refused with a toast.
        click(0, R.id.bt_add);
        assertEquals("There can be at most 50 rows.", ShadowToast.getTextOfLatestToast());
        assertEquals(50, rows());
    }

    @Test
    public void clearSetsEveryCountToZero() {
        count(4).setText("8");
        count(9).setText("3");
        // The subtitle set here is emptied by the clear as well.
        a.setActionbarSubtitle("Till");
        shadowOf(a).clickMenuItem(R.id.action_clear);
        idle();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("0", text(count(4)));
        assertEquals("0", text(count(9)));
        assertEquals("$0.00", total());
        assertEquals("", a.getActionBar().getSubtitle().toString());
    }

    @Test
    public void resetFromSettingsRestoresDefaultValues() {
        toggle(7);
        // Deleting row 0 and giving the new first row a cost of 3 leaves 19 rows and a changed
        // cost for the reset below to undo.
        click(0, R.id.bt_delete);
        ((EditText) row(0).findViewById(R.id.et_cost)).setText("3");
        assertEquals("3", text(row(0).findViewById(R.id.tv_cost)));
        shadowOf(a).clickMenuItem(R.id.action_done_edit_mode);
        clickDrawer(8);
        // The settings screen is built from the intent that drawer item 8 started. The reset_data
        // click listener is called directly, and its confirmation is the latest dialog, so press()
        // reaches it.
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        Preference reset = ((PreferenceFragment) s.getFragmentManager().findFragmentById(android.R.id.content)).findPreference("reset_data");
        reset.getOnPreferenceClickListener().onPreferenceClick(reset);
        idle();
        press(AlertDialog.BUTTON_POSITIVE);
        // After the reset the counting screen has its 20 default rows again, from 0.01 to 10,000.
        assertEquals(20, rows());
        assertEquals("0.01", text(row(0).findViewById(R.id.tv_cost)));
        assertEquals("10,000", text(row(19).findViewById(R.id.tv_cost)));
    }

    @Test
    public void totalLabelEditedAndKeptOnRestart() {
        a.findViewById(R.id.ll_total).performLongClick();
        AlertDialog d = dialog();
        EditText label = d.findViewById(R.id.et_save_name);
        assertEquals("TOTAL", text(label));
        // An emptied label is shown as a single space, and a newly built screen shows the same.
        label.setText("");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(" ", text(a.findViewById(R.id.tv_total_text)));
        MoneyCounterActivity again = Robolectric.buildActivity(MoneyCounterActivity.class).setup().get();
        assertEquals(" ", text(again.findViewById(R.id.tv_total_text)));
    }

    @Test
    public void backClosesDrawerThenLeavesEditModeThenScreen() {
        assertTrue(drawerOpen());
        // Back first closes an open drawer, then leaves edit mode without finishing, and only
        // after that finishes the activity.
        a.onBackPressed();
        assertFalse(drawerOpen());
        clickToolbarButton();
        assertTrue(drawerOpen());
        toggle(7);
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals(View.GONE, row(0).findViewById(R.id.et_cost).getVisibility());
        assertTrue(a.findViewById(R.id.tv_total_sum).isShown());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void drawerItemsRunTheirScreenMethods() {
        // Item 0 opens the Clear dialog, item 1 a dialog saying there is no saved data, item 4
        // starts an ACTION_VIEW intent, and item 8 starts SettingsActivity.
        clickDrawer(0);
        assertEquals("Clear", shadowOf(dialog()).getTitle().toString());
        press(AlertDialog.BUTTON_NEGATIVE);
        clickDrawer(1);
        assertEquals("There is no saved data.", shadowOf(dialog()).getMessage().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        clickDrawer(4);
        Intent print = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, print.getAction());
        clickDrawer(8);
        assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
