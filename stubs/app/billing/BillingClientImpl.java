// Stand-in for Google Play Billing's client (com.android.billingclient.api.BillingClientImpl, named
// billing.BillingClientImpl / app.billing.BillingClientImpl by the app's copy of the library's internals).
// It holds the members the app's BillingManager and app/billing classes read. The store it talks to is the
// stand-in IInAppBillingService in this process, so the client is connected from its creation and its
// purchases receiver is registered then; the store answers unpaid unless a test sets otherwise.
package app.billing;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import broadcast.ClientHolder;

public class BillingClientImpl {
    public static final String LIBRARY_VERSION = "7.1.1";

    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int state;
    public final String libraryVersion = LIBRARY_VERSION;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ClientHolder holder;
    public final Context context;
    public BillingServiceConnection serviceConnection;
    public IInAppBillingService service;
    public String developerPayload;
    // features of the store service
    public boolean subscriptionsSupported = true;
    public boolean extraParamsSupported = true;
    public boolean purchaseExtrasSupported = true;
    public boolean offerTokensSupported = true;
    public boolean packageNameSupported = true;
    public boolean multiItemSupported = true;
    public boolean productDetailsSupported = true;
    public final boolean enablePendingPurchases;
    public boolean alternativeBillingOnly = false;

    /**
     * Starts connected (state 2) with the receiver registered, where the library's client starts
     * disconnected until startConnection.
     */
    public BillingClientImpl(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.enablePendingPurchases = enablePendingPurchases;
        this.context = context.getApplicationContext();
        this.holder = new ClientHolder(this.context, listener);
        IInAppBillingService store = IInAppBillingService.getInstance();
        store.attach(this.context);
        BillingBroadcastReceiver receiver = (BillingBroadcastReceiver) holder.receiver;
        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
        if (Build.VERSION.SDK_INT >= 33) {
            this.context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(receiver, filter);
        }
        receiver.pending = true;
        this.service = store;
        this.state = 2;
    }

    public boolean isReady() {
        return state == 2 && service != null;
    }

    /** The handler results of async calls are posted to. */
    public Handler getCallbackHandler() {
        return Looper.myLooper() == null ? handler : new Handler(Looper.myLooper());
    }

    /** The result for a call that could not be scheduled. */
    public BillingResult getConnectionErrorResult() {
        return state == 0 || state == 3 ? BillingResults.SERVICE_DISCONNECTED : BillingResults.ERROR_RESULT;
    }

    /**
     * Runs a call to the store. The store is in this process, so the call runs at once; callers read its
     * Future, and results for listeners are posted to their handler.
     */
    public Future executeAsync(Callable callable, long timeoutMillis, Runnable onTimeout, Handler callbackHandler) {
        // Runs on the caller's thread and ignores the timeout, onTimeout and handler, where the
        // library runs calls on a background executor.
        FutureTask task = new FutureTask(callable);
        task.run();
        return task;
    }

    public void acknowledgePurchase(PurchaseIdentity params, AcknowledgePurchaseResponseListener listener) {
        if (!isReady()) {
            // Returns silently, where the library gives the listener SERVICE_DISCONNECTED.
            return;
        }
        executeAsync(new AcknowledgePurchaseCallable(this, params, listener), 30000L, null, getCallbackHandler());
    }

    /** Asks the store for the details of the products; the list goes to the listener on the main thread. */
    public void queryProductDetails(final String productType, final List<String> productIds, final PurchasesResponseListener listener) {
        if (!isReady()) {
            handler.post(() -> listener.onResult(new ArrayList()));
            return;
        }
        executeAsync(() -> {
            final ArrayList<SkuDetails2> products = new ArrayList<>();
            for (String json : service.getProductDetails(productType, productIds)) {
                products.add(new SkuDetails2(json));
            }
            handler.post(() -> listener.onResult(products));
            return null;
        }, 30000L, null, getCallbackHandler());
    }
}
