/*
 * Drives MoneyCounterActivity under Robolectric as a user would: menu Save, the navigation drawer
 * (item 1 load, 3 share, 4 print, 8 settings) and the buttons of the latest AlertDialog. click and
 * drawer idle the main looper after acting, so posted work has run before the test reads results.
 * Saves are checked through MoneyCounterStorage, and the share and print URLs carry Base64 JSON
 * after the share_url prefix, which decode unpacks. Row 4 counts at 0.25 each throughout.
 */
package org.lorrovo.coincounter.saves;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorrovo.coincounter.Host;
import org.lorrovo.coincounter.R;
import org.lorrovo.coincounter.activity.MoneyCounterActivity;
import org.lorrovo.coincounter.activity.SettingsActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import storage.MoneyCounterStorage;

/** Saves, load, delete, clear all, share and print, driven from the start. */
@RunWith(RobolectricTestRunner.class)
public class SavesTest {
    /**
     * Reassigned when a test rebuilds the activity, so the helpers act on the new one.
     */
    MoneyCounterActivity a;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        // setup() takes the activity through create, start and resume, so its views and menu
        // exist.
        a = Robolectric.buildActivity(MoneyCounterActivity.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        // Returns the alert shown most recently, so once a button opens a second dialog, this
        // returns that one.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static void click(AlertDialog d, int which) {
        d.getButton(which).performClick();
        idle();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    EditText count(int row) {
        // Rows are the children of ll_content, each with its count field et_number.
        return ((LinearLayout) a.findViewById(R.id.ll_content)).getChildAt(row).findViewById(R.id.et_number);
    }

    String subtitle() {
        // The subtitle shows the name last saved or loaded.
        return String.valueOf(a.getActionBar().getSubtitle());
    }

    void drawer(int position) {
        ListView list = a.drawerFragment.getView().findViewById(android.R.id.list);
        // Clicks the drawer row at position, using a view built by the adapter for it.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Menu Save, the name typed (blank keeps the hint), Save clicked; returns the hint. */
    String save(String name) {
        shadowOf(a).clickMenuItem(R.id.action_save);
        EditText field = dialog().findViewById(R.id.et_save_name);
        field.setText(name);
        click(dialog(), BUTTON_POSITIVE);
        // The hint is read after Save, so it is the name a blank field saved under.
        return field.getHint().toString();
    }

    ListView load() {
        drawer(1);
        ListView list = dialog().findViewById(R.id.lv_save_names);
        // Idles after finding the list so work posted while the dialog opened has run before rows
        // are read.
        idle();
        return list;
    }

    JSONObject decode(String url) throws Exception {
        // Strips the share_url prefix, Base64-decodes the rest and parses it as UTF-8 JSON.
        String data = url.substring(a.getString(R.string.share_url).length());
        return new JSONObject(new String(Base64.getDecoder().decode(data), "UTF-8"));
    }

    @Test
    public void saveUnderNameOrHintedTime() {
        count(4).setText("8");
        save("Till A");
        assertEquals("Till A", subtitle());
        shadowOf(a).clickMenuItem(R.id.action_save);
        ((EditText) dialog().findViewById(R.id.et_save_name)).setText("B");
        // Cancel closes the dialog and saves nothing, so B is never listed.
        click(dialog(), BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertEquals(Arrays.asList("Till A"), MoneyCounterStorage.listSaves(a));

        shadowOf(a).clickMenuItem(R.id.action_save);
        EditText field = dialog().findViewById(R.id.et_save_name);
        // The neutral button fills the field with the current time as yyyy-MM-dd HH:mm:ss and
        // leaves the dialog open.
        click(dialog(), BUTTON_NEUTRAL);
        String now = field.getText().toString();
        assertTrue(now.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(dialog().isShowing());
        click(dialog(), BUTTON_POSITIVE);
        assertFalse(dialog().isShowing());
        assertEquals(now, subtitle());

        // Two spaces count as blank, so the save is named by the hint.
        String hint = save("  ");
        assertEquals(hint, subtitle());
        // the hint and the current time may be the same second
        assertEquals(new ArrayList<>(new TreeSet<>(Arrays.asList(now, hint, "Till A"))), MoneyCounterStorage.listSaves(a));

        // A new activity shows the last save in its subtitle and offers every save in the load
        // list.
        a = Robolectric.buildActivity(MoneyCounterActivity.class).setup().get();
        assertEquals(hint, subtitle());
        assertEquals(MoneyCounterStorage.listSaves(a).size(), load().getCount());
    }

    @Test
    public void loadListsTotalsAndLoadsThePickedSave() {
        count(4).setText("8");
        save("A");
        count(4).setText("3");
        save("B");
        count(4).setText("5");
        // Saving A again replaces it, keeping one A with the later count of 5.
        save("A");
        // Setting row 4 to 0 first shows that loading writes the saved count back.
        count(4).setText("0");
        ListView list = load();
        AlertDialog d = dialog();
        assertEquals(2, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("A", text(row, R.id.tv_save_name));
        // 5 at 0.25 gives $1.25 and B's 3 gives $0.75, with the sigma sign before each total; the
        // rows come A then B.
        assertEquals("\u03a3 $1.25", text(row, R.id.tv_grand_total));
        assertEquals("\u03a3 $0.75", text(list.getAdapter().getView(1, null, list), R.id.tv_grand_total));

        list.performItemClick(null, 1, 1);
        // Picking row 1 and then the positive button loads B and closes the dialog.
        click(d, BUTTON_POSITIVE);
        assertEquals("3", count(4).getText().toString());
        assertEquals("B", subtitle());
        assertFalse(d.isShowing());
    }

    @Test
    public void deletePickedThenMarkedSaves() {
        for (String name : new String[] {"A", "B", "C"}) {
            // A, B and C get counts 1, 2 and 3.
            count(4).setText(String.valueOf(name.charAt(0) - 'A' + 1));
            save(name);
        }
        ListView list = load();
        AlertDialog d = dialog();
        list.performItemClick(null, 1, 1);
        // The neutral button asks for confirmation in a second dialog, whose positive button
        // deletes the picked save.
        click(d, BUTTON_NEUTRAL);
        click(dialog(), BUTTON_POSITIVE);
        assertEquals(Arrays.asList("A", "C"), MoneyCounterStorage.listSaves(a));
        assertEquals(2, list.getCount());
        // The load dialog stays open and its list drops to the two remaining rows.
        assertTrue(d.isShowing());

        // After a long click, the trash button on row 0 and a click on row 1 pick both remaining
        // saves, and one confirmed delete removes them and closes the load dialog.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        idle();
        list.getChildAt(0).findViewById(R.id.ib_trash).performClick();
        list.performItemClick(null, 1, 1);
        click(d, BUTTON_NEUTRAL);
        click(dialog(), BUTTON_POSITIVE);
        assertTrue(MoneyCounterStorage.listSaves(a).isEmpty());
        assertFalse(d.isShowing());
    }

    @Test
    public void clearAllSavesFromSettings() {
        save("A");
        save("B");
        drawer(8);
        // The settings activity is built from the intent the drawer started.
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        Preference clear = ((PreferenceFragment) s.getFragmentManager().findFragmentById(android.R.id.content)).findPreference("clear_save");
        // The clear_save preference asks for confirmation; its positive button removes every save
        // and leaves the save directory empty.
        clear.getOnPreferenceClickListener().onPreferenceClick(clear);
        click(dialog(), BUTTON_POSITIVE);
        assertTrue(MoneyCounterStorage.listSaves(a).isEmpty());
        assertEquals(0, MoneyCounterStorage.getSaveDir(a).list().length);
    }

    String share() throws Exception {
        drawer(3);
        TextView message = dialog().findViewById(android.R.id.message);
        // The URL reaches the dialog message after the dialog shows, so waitFor polls until the
        // text starts with http.
        Host.waitFor(() -> message.getText().toString().startsWith("http"));
        return message.getText().toString();
    }

    @Test
    public void shareSendsAndCopiesTheUrl() throws Exception {
        count(4).setText("8");
        String url = share();
        JSONArray data = decode(url).getJSONArray("data");
        // The data array has 20 entries; entry 4 holds k, the count 8, and v, the value 0.25.
        assertEquals(20, data.length());
        assertEquals(8, data.getJSONObject(4).getInt("k"));
        assertEquals(0.25, data.getJSONObject(4).getDouble("v"), 0);
        click(dialog(), BUTTON_POSITIVE);
        // The positive button starts a chooser wrapping an intent whose EXTRA_TEXT is the URL.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(url, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        share();
        // The neutral button of a fresh share dialog copies the same URL to the clipboard.
        click(dialog(), BUTTON_NEUTRAL);
        ClipboardManager clipboard = a.getSystemService(ClipboardManager.class);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void printOpensTheUrlWithThePrintFlag() throws Exception {
        count(4).setText("8");
        drawer(4);
        // Print starts ACTION_VIEW with a URL of the same form, whose JSON adds print set to true.
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        JSONObject json = decode(view.getDataString());
        assertTrue(json.getBoolean("print"));
        assertEquals(8, json.getJSONArray("data").getJSONObject(4).getInt("k"));
    }
}
