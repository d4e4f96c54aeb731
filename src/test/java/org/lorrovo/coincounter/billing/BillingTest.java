/*
 * Checks how the counter activity reacts to what billing reports: the bottom banner, the Remove
 * ads drawer entry and settings preference, the log lines billing writes, and the analytics events
 * from settings. Purchases are staged on Host.billing either before or after start. Queries end
 * asynchronously, so each test waits on the banner, a view state or a log count before asserting.
 * Log lines are counted by exact message under a tag.
 */
package org.lorrovo.coincounter.billing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.util.Pair;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.counter.ui.DrawerItem;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorrovo.coincounter.Host;
import org.lorrovo.coincounter.activity.MoneyCounterActivity;
import org.lorrovo.coincounter.activity.SettingsActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Billing setup and ads, Remove ads, analytics events. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    MoneyCounterActivity main;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
    }

    void start() {
        main = Robolectric.buildActivity(MoneyCounterActivity.class).setup().get();
    }

    /**
     * The ad counts as shown only when the ad view is visible and holds exactly one TextView child
     * reading Ad; a hidden or empty ad view does not count.
     */
    boolean banner() {
        AdView ad = main.bottomAdView;
        return ad.getVisibility() == View.VISIBLE && ad.getChildCount() == 1
                && "Ad".equals(((TextView) ad.getChildAt(0)).getText().toString());
    }

    ListView drawer() {
        return main.drawerFragment.getView().findViewById(android.R.id.list);
    }

    /**
     * Matches on DrawerItem titles, reading the drawer's adapter afresh on each pass.
     */
    boolean listed(String title) {
        for (int i = 0; i < drawer().getAdapter().getCount(); i++) {
            if (title.equals(((DrawerItem) drawer().getAdapter().getItem(i)).title)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clicks every entry whose title matches, using a freshly made view for that position, then
     * idles the main looper so the work the click posted has run.
     */
    void clickDrawer(String title) {
        ListView list = drawer();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((DrawerItem) list.getAdapter().getItem(i)).title)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Settings opens from its drawer entry; the started intent builds SettingsActivity, and the
     * preferences fragment is taken from the content container.
     */
    PreferenceFragment openSettings() {
        clickDrawer("Settings");
        Intent intent = shadowOf(main).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        return (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Counts the log entries under the tag whose message equals the text exactly; 0 means that
     * line was never logged.
     */
    static int logged(String tag, String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            count += message.equals(item.msg) ? 1 : 0;
        }
        return count;
    }

    /**
     * Logged when a purchase query finds no ad-removal purchase; its count shows how many such
     * queries have ended.
     */
    static final String UNPAID = "PurchasesResponseListener :: Not Purchase Removed Ads, will show the ads";
    static final String RESULT = "Received billingResult after purchase";

    @Test
    public void unpaidStartShowsTheBannerAndAPurchaseRemovesItOnTheNextQuery() throws Exception {
        start();
        Host.waitFor(this::banner);
        assertTrue(banner());
        assertTrue(listed("Remove ads"));
        PreferenceFragment settings = openSettings();
        assertNotNull(settings.findPreference("remove_ads"));

        // The purchase is added after start, so nothing changes until queryInAppPurchases asks
        // again; then the banner hides and both Remove ads entries go.
        Host.billing.addPurchase("remove_bottom_ads");
        main.billingManager.queryInAppPurchases();
        Host.waitFor(() -> main.bottomAdView.getVisibility() == View.GONE);
        assertEquals(View.GONE, main.bottomAdView.getVisibility());
        assertFalse(listed("Remove ads"));
        assertNull(settings.findPreference("remove_ads"));
    }

    @Test
    public void removeAdsEndsWithoutAPurchaseAndTheAdsStay() throws Exception {
        start();
        // Waits for the ad and the first unpaid log from start before clicking, so the later
        // counts start from one.
        Host.waitFor(() -> banner() && logged("Billing", UNPAID) == 1);
        clickDrawer("Remove ads");
        Host.waitFor(() -> logged("Billing", UNPAID) == 2);
        // The purchase flow logs that error once, one result is received, and a second query logs
        // unpaid again, so the ad and the entry stay.
        assertEquals(1, logged("BillingClient", "Unable to buy item, Error response code: 1"));
        assertEquals(1, logged("Billing", RESULT));
        assertEquals(2, logged("Billing", UNPAID));
        assertTrue(banner());
        assertTrue(listed("Remove ads"));
    }

    @Test
    public void currencyAndRemoveAdsFromTheSettingsRecordTheirEvents() throws Exception {
        start();
        Host.waitFor(this::banner);
        PreferenceFragment settings = openSettings();
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(main).events;
        // Events recorded before this index, during start, are left out of the comparison.
        int from = events.size();
        Preference currency = settings.findPreference("currency");
        currency.getOnPreferenceClickListener().onPreferenceClick(currency);
        Preference removeAds = settings.findPreference("remove_ads");
        removeAds.getOnPreferenceClickListener().onPreferenceClick(removeAds);
        Host.waitFor(() -> logged("Billing", RESULT) == 1);

        List<String> recorded = new ArrayList<>();
        // Each event becomes its name plus Category/Action/Label, in recorded order. The currency
        // click records a dialog show before its preference click, and Remove ads records a drawer
        // click before its preference click.
        for (Pair<String, Bundle> event : events.subList(from, events.size())) {
            Bundle b = event.second;
            recorded.add(event.first + " " + b.getString("Category") + "/" + b.getString("Action") + "/" + b.getString("Label"));
        }
        assertEquals(List.of("select_content Dialog/Show/Currency", "select_content Preference/Click/Currency",
                "select_content Drawer/Click/Remove Ads", "select_content Preference/Click/Remove Ads"), recorded);
        assertTrue(banner());
    }

    @Test
    public void aPurchaseOwnedAtStartIsAcknowledgedAndNoAdIsShown() throws Exception {
        // The purchase exists before start, so the first query finds it; no ad is ever loaded and
        // no Remove ads entry appears.
        Host.billing.addPurchase("remove_bottom_ads");
        start();
        Host.waitFor(() -> acknowledged());
        assertTrue(acknowledged());
        assertEquals(View.GONE, main.bottomAdView.getVisibility());
        assertEquals(0, main.bottomAdView.getChildCount());
        assertFalse(listed("Remove ads"));
    }

    /**
     * Reads the first in-app purchase that Host.billing holds and returns its acknowledged JSON
     * field, turning a JSON error into a test failure; it is called only after a purchase has been
     * added.
     */
    boolean acknowledged() {
        Bundle purchases = Host.billing.getPurchases(9, main.getPackageName(), "inapp", null, null);
        String json = purchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST").get(0);
        try {
            return new JSONObject(json).getBoolean("acknowledged");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void withoutAPlayStoreBillingIsUnavailableAndNoAdIsRequested() throws Exception {
        // With nothing resolving the Play Store billing bind intent, billing cannot connect at
        // start.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removeResolveInfosForIntent(bind, "com.android.vending");
        start();
        shadowOf(getMainLooper()).idle();
        // Only the unavailable line is logged: no purchase query ends, no ad is loaded, and Remove
        // ads stays listed.
        assertEquals(1, logged("BillingClient", "Billing service unavailable on device."));
        assertEquals(0, logged("Billing", UNPAID));
        assertEquals(0, main.bottomAdView.getChildCount());
        assertTrue(listed("Remove ads"));
    }
}
