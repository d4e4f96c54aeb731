package com.google.firebase.storage;

import android.util.Log;

import appdialog.AppDialog;
import auth.AuthHelper;
import billingclient.BillingResult;
import widget.ClickListener;

import java.util.List;

/**
 * Callback whose use is selected by mode: 2 is the sign-out confirm button, 4 listens to the
 * first, discarded "inapp" purchases query and only logs it.
 */
public final class k_2 implements ClickListener {
    public final int mode;

    public k_2(int mode) {
        this.mode = mode;
    }

    /** Mode 2: signs out. */
    @Override
    public void onClick(AppDialog dialog) {
        AuthHelper.signOut();
    }

    /** Mode 4: the purchases are not used; the answer is only logged. */
    public void onQueryPurchasesResponse(BillingResult result, List purchases) {
        Log.d("Billing", "queryPurchases inapp :: " + result + ", " + purchases.size() + " purchase(s)");
    }
}
