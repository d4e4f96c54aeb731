// Stand-in for Play Billing's ProxyBillingActivity, which the launch flow starts with the service's
// BUY_INTENT. The Play Store stand-in takes no payments and hands out no BUY_INTENT, so nothing
// starts it here.
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}
