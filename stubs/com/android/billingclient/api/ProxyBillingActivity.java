// Stand-in for Google Play Billing's com.android.billingclient.api.ProxyBillingActivity (not served here):
// it runs the purchase flow on the stand-in store service and broadcasts the outcome
// (com.android.vending.billing.PURCHASES_UPDATED) to the app's billing receiver, then closes.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows nothing, where the library's activity launches the store's buy intent.
        Bundle result = IInAppBillingService.getInstance().finishPurchaseFlow();
        Intent intent = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
        intent.setPackage(getPackageName());
        intent.putExtras(result);
        sendBroadcast(intent);
        finish();
    }
}
