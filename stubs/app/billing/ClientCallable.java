// Stand-in for Google Play Billing's store calls run by the client (billing.ClientCallable): a purchases
// query (its list goes to the listener on the main thread) or a buy intent of the older store API.
package app.billing;

import android.os.Bundle;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ClientCallable implements Callable {
    private final BillingClientImpl client;
    private final String first;
    private final String productType;
    private final PurchasesResponseListener listener;

    /** A query of the owned purchases of the product type. */
    public ClientCallable(BillingClientImpl client, String productType, PurchasesResponseListener listener, int kind) {
        this.client = client;
        this.first = productType;
        this.productType = productType;
        this.listener = listener;
    }

    /** A buy intent for the product. */
    public ClientCallable(BillingClientImpl client, String productId, String productType, int kind) {
        this.client = client;
        this.first = productId;
        this.productType = productType;
        this.listener = null;
    }

    @Override
    public Object call() throws Exception {
        if (listener == null) {
            return client.service.zzg(3, client.context.getPackageName(), first, productType, null, new Bundle());
        }
        final ArrayList<Purchase> purchases = new ArrayList<>();
        for (String json : client.service.getPurchases(productType)) {
            purchases.add(new Purchase(json, ""));
        }
        client.handler.post(() -> listener.onResult(purchases));
        return null;
    }
}
