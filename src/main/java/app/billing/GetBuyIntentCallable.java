/*
 * Captures the arguments of a buy-intent request and, when called, passes them with the app's
 * package name to the billing service's zzg call, returning its result unchanged. It passes null
 * as the fifth argument every time.
 */
package app.billing;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class GetBuyIntentCallable implements Callable {
    public final Bundle extras;
    public final BillingClientImpl client;
    public final int apiVersion;
    public final String sku;
    public final String skuType;

    public GetBuyIntentCallable(BillingClientImpl billingClientImpl, int i, String str, String str2, BillingFlowParams billingFlowParams, Bundle bundle) {
        this.client = billingClientImpl;
        this.apiVersion = i;
        this.sku = str;
        this.skuType = str2;
        this.extras = bundle;
    }

    @Override
    public final Object call() throws RemoteException {
        BillingClientImpl billingClientImpl = this.client;
        int i = this.apiVersion;
        String str = this.sku;
        String str2 = this.skuType;
        Bundle bundle = this.extras;
        // A RemoteException from the service is not caught here; it reaches whoever runs this
        // callable.
        return billingClientImpl.service.zzg(i, billingClientImpl.context.getPackageName(), str, str2, null, bundle);
    }
}
