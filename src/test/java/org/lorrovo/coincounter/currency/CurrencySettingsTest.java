/*
 * Covers the currency dialog shown at first start, the stored currency list, the symbol
 * preferences, the about dialog and the rate-us link. Every test starts with a counter whose fifth
 * row holds 8, so the $2.00 total shows how the formatting changes. Settings are opened from the
 * drawer, and preferences are clicked through their list rows as a user would click them. The
 * controller is kept so a test can pause and resume the counter before reading the reformatted
 * values.
 */
package org.lorrovo.coincounter.currency;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.counter.ui.CurrencyAdapter;
import currencydata.CurrencyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorrovo.coincounter.Host;
import org.lorrovo.coincounter.R;
import org.lorrovo.coincounter.activity.MoneyCounterActivity;
import org.lorrovo.coincounter.activity.SettingsActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Currency, settings, about and rate us. */
@RunWith(RobolectricTestRunner.class)
public class CurrencySettingsTest {
    /**
     * The store path shared by the market URI, the web link and the share text.
     */
    static final String STORE = "details?id=org.lorrovo.coincounter";
    ActivityController<MoneyCounterActivity> controller;
    MoneyCounterActivity counter;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        controller = Robolectric.buildActivity(MoneyCounterActivity.class).setup();
        counter = controller.get();
        // 8 x 0.25
        row(4, R.id.et_number).setText("8");
    }

    /**
     * Finds a view by id inside one sheet row, with rows indexed from 0.
     */
    TextView row(int index, int id) {
        return ((LinearLayout) counter.findViewById(R.id.ll_content)).getChildAt(index).findViewById(id);
    }

    String total() {
        return ((TextView) counter.findViewById(R.id.tv_total_sum)).getText().toString();
    }

    /**
     * Clicks the drawer entry at a position and idles the main looper; in these tests position 5
     * opens the currency dialog and position 8 opens settings.
     */
    void clickDrawer(int position) {
        ListView drawer = counter.drawerFragment.getView().findViewById(android.R.id.list);
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The currency dialog's list adapter, found under the list id its layout uses.
     */
    CurrencyAdapter currencyList(AlertDialog dialog) {
        return (CurrencyAdapter) ((ListView) dialog.findViewById(R.id.lv_save_names)).getAdapter();
    }

    PreferenceFragment openSettings() {
        clickDrawer(8);
        Intent intent = shadowOf(counter).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        return (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Finds the preference's row by identity in the fragment's list and clicks that position, so
     * the fragment's own click handling runs, dialogs included; a key whose preference is not
     * listed clicks nothing.
     */
    static void click(PreferenceFragment settings, String key) {
        ListView list = settings.getView().findViewById(android.R.id.list);
        Preference preference = settings.findPreference(key);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) {
                list.performItemClick(null, i, i);
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void firstStartListsServerCurrenciesAndLoadSetsTheSymbolEverywhere() throws Exception {
        // After start, the latest alert dialog is the currency dialog shown on first start.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CurrencyAdapter adapter = currencyList(dialog);
        // Seven currencies once the server list has loaded, with Euro second.
        Host.waitFor(() -> adapter.getCount() == 7);
        assertEquals("Euro (EUR)", adapter.getItem(1));
        ListView list = dialog.findViewById(R.id.lv_save_names);
        ImageView[] flags = new ImageView[7];
        // the unknown flag is asked for first
        for (int i = 6; i >= 0; i--) {
            flags[i] = adapter.getView(i, null, list).findViewById(R.id.iv_flag);
        }
        // Flags load asynchronously; the wait covers the first and the sixth, after which all six
        // must be set and the seventh must stay empty.
        Host.waitFor(() -> flags[0].getDrawable() != null && flags[5].getDrawable() != null);
        for (int i = 0; i < 6; i++) {
            assertNotNull(flags[i].getDrawable());
        }
        assertNull(flags[6].getDrawable());
        // Giving the seventh currency an empty flag_url also leaves a newly made view without an
        // image.
        adapter.currencies.getJSONObject(6).put("flag_url", "");
        assertNull(((ImageView) adapter.getView(6, null, list).findViewById(R.id.iv_flag)).getDrawable());

        assertEquals("$2.00", total());
        // Selecting Euro and confirming changes the symbol on every row and on the total, and
        // closes the dialog.
        list.performItemClick(adapter.getView(1, null, list), 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < 20; i++) {
            // Only the fifth row has a count, so it shows €2.00 and the other 19 rows show €0.00.
            assertEquals(i == 4 ? "\u20ac2.00" : "\u20ac0.00", row(i, R.id.tv_sum).getText().toString());
        }
        assertEquals("\u20ac2.00", total());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void storedListIsUsedWhenTheServerIsDown() throws Exception {
        // Waits for the first-start fetch to succeed, so a stored list exists before the server
        // goes away.
        Host.waitFor(() -> CurrencyAdapter.dataFetched);
        // A server that is started and then stopped leaves a URL nothing answers; pointing the
        // currency URL at it and clearing dataFetched makes the next dialog fetch again and fail.
        CurrencyServer down = CurrencyServer.start();
        System.setProperty("coincounter.currency.url", down.url());
        down.stop();
        CurrencyAdapter.dataFetched = false;

        clickDrawer(5);
        CurrencyAdapter adapter = currencyList(ShadowAlertDialog.getLatestAlertDialog());
        Host.waitFor(() -> false);
        // The dialog still lists seven currencies from the stored list, with Swiss Franc sixth,
        // and dataFetched stays false.
        assertEquals(7, adapter.getCount());
        assertEquals("Swiss Franc (CHF)", adapter.getItem(5));
        assertFalse(CurrencyAdapter.dataFetched);
    }

    @Test
    public void symbolSwitchesPositionAndTypedSymbolChangeFormatting() {
        PreferenceFragment settings = openSettings();
        // Moves the symbol to the right, then opens the symbol's text dialog.
        click(settings, "currency_symbol_position_right");
        click(settings, "currency_symbol");
        EditTextPreference symbol = (EditTextPreference) settings.findPreference("currency_symbol");
        symbol.getEditText().setText("kr");
        ((AlertDialog) symbol.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("The symbol stands on the right", settings.findPreference("currency_symbol_position_right").getSummary());
        // The summary previews 1,000.00 in the current format, here with kr on the right.
        assertEquals("1,000.00kr", symbol.getSummary());
        // The counter is paused and resumed before reading, and 8 at 0.25 now reads 2.00kr.
        controller.pause().resume();
        assertEquals("2.00kr", row(4, R.id.tv_sum).getText().toString());
        assertEquals("2.00kr", total());

        // Turning the symbol off drops it from the preview and, after another pause and resume,
        // from the row and the total.
        click(settings, "enable_currency_symbol");
        assertEquals("1,000.00", symbol.getSummary());
        controller.pause().resume();
        assertEquals("2.00", row(4, R.id.tv_sum).getText().toString());
        assertEquals("2.00", total());
    }

    @Test
    public void aboutShowsManifestVersionAndSharesTheStoreLink() {
        PreferenceFragment settings = openSettings();
        click(settings, "about");
        Dialog about = ShadowDialog.getLatestDialog();
        // The version text joins the version name and the build number.
        assertEquals("Version: 1.2 Build 15", ((TextView) about.findViewById(R.id.tv_build)).getText().toString());
        // Share starts a chooser wrapping a send intent whose text is the web store link.
        about.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(settings.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/" + STORE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateUsOpensTheStorePageOrTheWebPageWithoutAStoreApp() {
        PreferenceFragment settings = openSettings();
        click(settings, "rate_us");
        Intent store = shadowOf(settings.getActivity()).getNextStartedActivity();
        // Without activity checks, the first click starts the market URI.
        assertEquals(Uri.parse("market://" + STORE), store.getData());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + STORE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(settings.getActivity().getPackageManager()).addResolveInfoForIntent(web, browser);
        // Only the browser resolves the web link, and checkActivities makes starting an unresolved
        // intent fail, so the market URI fails and the web link is opened instead.
        shadowOf(settings.getActivity().getApplication()).checkActivities(true);
        click(settings, "rate_us");
        assertEquals(web.getData(), shadowOf(settings.getActivity()).getNextStartedActivity().getData());
    }
}
