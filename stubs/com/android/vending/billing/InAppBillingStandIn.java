/*
 * Billing stand-in (the store's billing service is not rebuilt here). It answers unpaid: nothing
 * is bought, and the purchase screen that a buy intent opens answers not OK. Only a test's own
 * call to markBought makes a product bought.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class InAppBillingStandIn extends IInAppBillingService.Stub {

    public static final String ITEM_ID = "ITEM_ID";

    private final Context mContext;
    private final ArrayList<String> mBought = new ArrayList<>();

    public InAppBillingStandIn(Context context) {
        mContext = context;
    }

    public void markBought(String sku) {
        mBought.add(sku);
    }

    /** The result code that the purchase screen of a buy intent gives back. */
    public int purchaseResult(Intent purchase) {
        return mBought.contains(purchase.getStringExtra(ITEM_ID)) ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Intent purchase = new Intent("com.android.vending.billing.PURCHASE")
                .setPackage("com.android.vending").putExtra(ITEM_ID, sku);
        Bundle res = new Bundle();
        res.putInt("RESPONSE_CODE", 0);
        res.putParcelable("BUY_INTENT",
                PendingIntent.getActivity(mContext, 0, purchase, PendingIntent.FLAG_IMMUTABLE));
        return res;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle res = new Bundle();
        res.putInt("RESPONSE_CODE", 0);
        res.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(mBought));
        return res;
    }
}
