/*
 * Manages one billing client for the app and keeps a VIP flag in step with the user's owned
 * purchases. The constructor builds two listeners: one for purchase-flow results, which notifies
 * registered PurchaseUpdateListener objects and acknowledges purchases, and one for purchase
 * queries, which sets the VIP flag. init connects the client to the Play Store billing service,
 * and it has to finish before launchBillingFlow or refreshPurchases can do more than report
 * failure. launchBillingFlow opens the purchase screen for one product. refreshPurchases clears
 * the VIP flag, then lets the query listener set it again. AppConfig.vipStatus, the SP_IS_VIP
 * preference and a sticky VipEvent carry the resulting status to the rest of the app.
 */
package videoeditor.cameraidea.photovideo.videomaker.subscribe;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import vip.BillingConnectionListener;
import vip.VipEvent;
import vip.VipPreferences;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

import app.billing.PurchaseIdentity;
import app.billing.BillingBroadcastReceiver;
import app.billing.BillingClientImpl;
import app.billing.BillingFlowParams;
import app.billing.BillingResult;
import app.billing.BillingResults;
import app.billing.BillingServiceConnection;
import app.billing.BroadcastDispatchRunnable;
import app.billing.ClientCallable;
import app.billing.GetBuyIntentCallable;
import app.billing.SkuDetails2;
import app.billing.PurchasesResponseListener;
import app.billing.PurchasesUpdatedListener;
import app.billing.QueryPurchasesParams;
import app.billing.TimeoutRunnable;

import config.AppConfig;
import broadcast.ClientHolder;
import org.greenrobot.eventbus.EventBus;

public final class BillingManager {
    /**
     * Created lazily by getInstance. The Context of the first call is the one the manager keeps.
     */
    public static BillingManager instance = null;

    /**
     * Callbacks are driven by the purchases-updated listener built in the constructor, and each
     * event is delivered to listeners in the order they were added.
     */
    public interface PurchaseUpdateListener {
        /**
         * Fires for a purchased-state purchase only when its order id differs from pendingOrderId
         * and more than 5000 ms have passed since the last announcement.
         */
        void onPurchaseSuccess();

        void onSkuListChanged(ArrayList<SkuDetails2> list);

        /**
         * Payment cancel
         */
        void onPurchaseCancelled();

        /**
         * Payment error process
         */
        void onPurchaseError(int errorCode);
    }

    /**
     * Walked by index inside the purchases-updated callback while holding the manager's lock. add
     * and remove do not take that lock.
     */
    public final ArrayList<PurchaseUpdateListener> listeners = new ArrayList<>();
    /**
     * One shared instance is handed to every acknowledgePurchase call made by both listeners.
     */
    public final AcknowledgeListener acknowledgeListener;
    /**
     * Gets the owned-purchase lists from both queries in refreshPurchases, and also the fallback
     * lists passed on failure paths.
     */
    public final PurchasesResponseListener purchasesResponseListener;
    /**
     * Product ids that make the user VIP when owned in purchased state. The constructor adds five
     * ids; purchasesResponseListener matches them against each purchase's product list.
     */
    public final ArrayList skuIds;
    /**
     * Set from the first product id and the package name of a matching owned purchase.
     * lastPurchaseToken receives a product id from getProducts().get(0), not the purchase token.
     */
    public String lastPurchaseToken, lastPackageName;
    /**
     * Every billing call goes through this client. Its state field uses 1 for connecting, 3 for
     * closed and 0 for idle, as read and set by init.
     */
    public final BillingClientImpl billingClient;
    public final Context context;
    public ArrayList skuList;
    /**
     * Order id of the purchase most recently announced as successful. Later deliveries of the same
     * order are skipped, so one order is announced only once.
     */
    public String pendingOrderId = "";
    /**
     * Time in epoch milliseconds of the last success announcement. A new announcement needs a gap
     * of more than 5000 ms.
     */
    public long lastNotifyTime = 0;

    /**
     * A null context throws IllegalArgumentException, but only after the query listener is built.
     * The billing client is created with the purchases-updated listener before the product ids are
     * registered.
     */
    public BillingManager(Context context) {
        this.acknowledgeListener = new AcknowledgeListener();
        this.context = context;
        this.skuIds = new ArrayList<>();
        // Marks the user as VIP when an owned purchase matches one of the known products
        this.purchasesResponseListener = new PurchasesResponseListener() {
            @Override
            public final void onResult(ArrayList list) {
                // The outer loop runs over product ids and the inner loop over purchases. A
                // purchase that lists several known ids runs the body once per match.
                for (int i = 0; i < skuIds.size(); i++) {
                    for (int j = 0; j < list.size(); j++) {
                        Purchase purchase = (Purchase) list.get(j);
                        // Only state 1 (purchased) counts. Pending or other states leave the VIP
                        // flag as refreshPurchases cleared it.
                        if (purchase.getProducts().contains(skuIds.get(i))
                                && purchase.getPurchaseState() == 1) {
                            AppConfig.vipStatus = "yes";
                            // getInstance is called before the static preferences field is read.
                            // If that field is still null, VIP status is kept only in AppConfig
                            // and the event.
                            VipPreferences.getInstance(context);
                            SharedPreferences prefs = VipPreferences.preferences;
                            if (prefs != null) {
                                prefs.edit().putBoolean("SP_IS_VIP", true).apply();
                            }
                            VipEvent event = new VipEvent();
                            event.status = "yes";
                            EventBus eventBus = EventBus.getDefault();
                            // Posting sticky means subscribers that register later still receive
                            // the latest VIP status.
                            eventBus.postSticky(event);
                            // Purchases found only through a query are acknowledged here, in
                            // addition to the acknowledgement in the purchase-flow path.
                            if (!purchase.isAcknowledged()) {
                                new PurchaseIdentity.Builder();
                                String purchaseToken = purchase.getPurchaseToken();
                                if (purchaseToken == null) {
                                    // A missing token ends onResult with this exception, so
                                    // purchases later in the list are not examined.
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                                PurchaseIdentity acknowledgePurchaseParams = new PurchaseIdentity();
                                acknowledgePurchaseParams.token = purchaseToken;
                                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
                            }
                            purchase.getProducts();
                            // Guards get(0) against a purchase with an empty product list.
                            if (purchase.getProducts().size() > 0) {
                                lastPurchaseToken = purchase.getProducts().get(0);
                                lastPackageName = purchase.getPackageName();
                            }
                        }
                    }
                }
            }
        };
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else {
            // Code 0 with purchases handles each purchase, code 1 counts as user cancellation, and
            // any other code goes to onPurchaseError. A code 0 with an empty list reaches the last
            // branch and reports onPurchaseError(0).
            PurchasesUpdatedListener listener = new PurchasesUpdatedListener() {
                @Override
                public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                    if (billingResult.responseCode == 0 && list.size() != 0) {
                        for (Purchase purchase : list) {
                            // Skips an order already announced. The same comparison is repeated
                            // inside the lock, where pendingOrderId can be updated.
                            if (pendingOrderId.equals(purchase.getOrderId())) {
                                continue;
                            }
                            // Locking the manager keeps the check and the update of pendingOrderId
                            // and lastNotifyTime together across deliveries.
                            synchronized (BillingManager.this) {
                                /** 1: purchased
                                 * 2: pending
                                 */
                                int state = purchase.getPurchaseState();
                                if (state == 1) {
                                    // Example: a success at t=10000 sets lastNotifyTime to 10000.
                                    // A different order arriving at t=14000 gives 4000, which is
                                    // not above 5000, so no listener is told and no refresh runs,
                                    // though the purchase is still acknowledged below. With no
                                    // listeners registered, nothing is announced and
                                    // pendingOrderId stays unchanged.
                                    if (!listeners.isEmpty() && !pendingOrderId.equals(purchase.getOrderId()) && System.currentTimeMillis() - lastNotifyTime > 5000) {
                                        pendingOrderId = purchase.getOrderId();
                                        lastNotifyTime = System.currentTimeMillis();
                                        for (int i = 0; i < listeners.size(); i++) {
                                            listeners.get(i).onPurchaseSuccess();
                                        }
                                        // Re-queries owned purchases so that the VIP flag is
                                        // rebuilt through purchasesResponseListener rather than
                                        // set from this single purchase.
                                        refreshPurchases();
                                    }
                                    // Acknowledgement happens whether or not the purchase was
                                    // announced, so throttled purchases, or purchases with no
                                    // listeners, are still acknowledged.
                                    if (!purchase.isAcknowledged()) {
                                        new PurchaseIdentity.Builder();
                                        String purchaseToken = purchase.getPurchaseToken();
                                        if (purchaseToken == null) {
                                            throw new IllegalArgumentException("Purchase token must be set");
                                        }
                                        PurchaseIdentity acknowledgePurchaseParams = new PurchaseIdentity();
                                        acknowledgePurchaseParams.token = purchaseToken;
                                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
                                    }
                                } else {
                                    // A non-purchased state is passed as the error code. For
                                    // example, a pending purchase reports 2.
                                    for (int i = 0; i < listeners.size(); i++) {
                                        listeners.get(i).onPurchaseError(state);
                                    }
                                }
                            }
                        }
                    } else if (billingResult.responseCode == 1) {
                        // Response code 1 is reported as a cancellation, not as an error.
                        for (int i = 0; i < listeners.size(); i++) {
                            listeners.get(i).onPurchaseCancelled();
                        }
                    } else {
                        for (int i = 0; i < listeners.size(); i++) {
                            listeners.get(i).onPurchaseError(billingResult.responseCode);
                        }
                    }
                }
            };
            this.billingClient = new BillingClientImpl(true, context, listener);
            // Only purchases that list one of these five ids set the VIP flag in
            // purchasesResponseListener.
            this.skuIds.add("vpn_yearly_subs_no_free_trial_20230328");
            this.skuIds.add("vpn_monthly_subs_no_free_trial_20230328");
            this.skuIds.add("vpn_weekly_subs_no_free_trial_20230328");
            this.skuIds.add("vpn_forever_time_subs_no_free_trial_20230328");
            this.skuIds.add("3months_subs_newuser_no_trial_20230411");
        }
    }

    /**
     * There is no duplicate check, so a listener added twice is called twice per event.
     */
    public final void addPurchaseUpdateListener(PurchaseUpdateListener listener) {
        listeners.add(listener);
    }

    /**
     * ArrayList.remove drops only the first occurrence of the listener.
     */
    public final void removePurchaseUpdateListener(PurchaseUpdateListener listener) {
        listeners.remove(listener);
    }

    /**
     * A client that is ready, connecting (state 1) or closed (state 3) gets its result reported at
     * once. Otherwise the method registers the purchase broadcast receiver once and binds to the
     * Play Store billing service. When bindService succeeds it returns without calling
     * onBillingSetupFinished. If no valid service is found or binding fails, state is reset to 0
     * and BILLING_UNAVAILABLE is reported.
     */
    public final void init() {
        BillingClientImpl client = billingClient;
        BillingConnectionListener connectionListener = new BillingConnectionListener(this);
        BillingResult result;
        if (client.isReady()) {
            zzb.zzn("BillingClient", "Service connection is valid. No need to re-initialize.");
            result = BillingResults.OK;
        } else if (client.state == 1) {
            zzb.zzo("BillingClient", "Client is already in the process of connecting to billing service.");
            result = BillingResults.CLIENT_CONNECTING;
        } else if (client.state == 3) {
            zzb.zzo("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            result = BillingResults.SERVICE_DISCONNECTED;
        } else {
            // Marking the client as connecting sends a second init call made during binding into
            // the state 1 branch.
            client.state = 1;
            ClientHolder broadcastManager = client.holder;
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
            BillingBroadcastReceiver receiver = (BillingBroadcastReceiver) broadcastManager.receiver;
            Context receiverContext = (Context) broadcastManager.context;
            // The pending flag stops repeated init attempts from registering the same receiver
            // again.
            if (!receiver.pending) {
                receiverContext.registerReceiver((BillingBroadcastReceiver) receiver.billingClient.receiver, filter);
                receiver.pending = true;
            }
            zzb.zzn("BillingClient", "Starting in-app billing setup.");
            client.serviceConnection = new BillingServiceConnection(client, connectionListener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // Resolves the implicit bind action to a concrete service component so the bind intent
            // can be made explicit, which bindService needs on current Android versions.
            List<ResolveInfo> services = client.context.getPackageManager().queryIntentServices(intent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String className = serviceInfo.name;
                    String message;
                    // Only a service inside the Play Store package is accepted. Any other resolved
                    // package produces the invalid Play Store message.
                    if ("com.android.vending".equals(packageName) && className != null) {
                        ComponentName component = new ComponentName(packageName, className);
                        Intent explicitIntent = new Intent(intent);
                        explicitIntent.setComponent(component);
                        explicitIntent.putExtra("playBillingLibraryVersion", client.libraryVersion);
                        if (client.context.bindService(explicitIntent, client.serviceConnection, 1)) {
                            zzb.zzn("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        message = "Connection to Billing service is blocked.";
                    } else {
                        message = "The device doesn't have valid Play Store.";
                    }
                    zzb.zzo("BillingClient", message);
                }
            }
            // Every path that did not return after binding ends here, including an empty service
            // list, so init can be tried again later.
            client.state = 0;
            zzb.zzn("BillingClient", "Billing service unavailable on device.");
            result = BillingResults.BILLING_UNAVAILABLE;
        }
        connectionListener.onBillingSetupFinished(result);
    }


    /**
     * Opens the Play purchase screen for one product. It builds a single ProductParams, checks
     * product type and package consistency, and asks the service for a buy intent, waiting up to
     * 5000 ms. The intent is then started through ProxyBillingActivity. A null product returns
     * silently, and failed validation throws IllegalArgumentException. Failures after the
     * parameters are built are posted as a BillingResult on the client's handler.
     */
    public final void launchBillingFlow(Activity activity, SkuDetails2 productDetails) {
        if (productDetails == null) {
            return;
        }
        String offerToken = "";
        // In-app products use an empty offer token. Subscriptions take the token of their first
        // offer, so a subscription without offer details fails at get(0).
        if (productDetails.getProductType().equals("inapp")) {
            offerToken = "";
        } else {
            offerToken = productDetails.getOfferDetails().get(0).getOfferToken();
        }

        ArrayList params = new ArrayList<>();
        BillingFlowParams.ProductParams.ProductParamsBuilder builder = new BillingFlowParams.ProductParams.ProductParamsBuilder();
        builder.product = productDetails;
        if (productDetails.getOneTimePurchaseOfferDetails() != null) {
            builder.offerToken = productDetails.getOneTimePurchaseOfferDetails().getOfferToken();
        }
        builder.offerToken = offerToken;
        zzm.zzc(builder.product, "ProductDetails is required for constructing ProductDetailsParams.");
        zzm.zzc(builder.offerToken, "offerToken is required for constructing ProductDetailsParams.");
        params.add(new BillingFlowParams.ProductParams(builder));
        ArrayList productParamsList = new ArrayList<>(params);
        boolean hasProducts = !productParamsList.isEmpty();
        if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        BillingFlowParams.ProductParams productParams = (BillingFlowParams.ProductParams) productParamsList.get(0);

        // With one product in the list these checks pass trivially. Products of type
        // play_pass_subs are exempt from the same-type rule.
        for (int index = 0; index < productParamsList.size(); ++index) {
            BillingFlowParams.ProductParams pp = (BillingFlowParams.ProductParams) productParamsList.get(index);
            if (pp == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            } else if (index != 0) {
                SkuDetails2 prdtDetails = pp.product;
                if (!prdtDetails.getProductType().equals(productParams.product.getProductType()) && !prdtDetails.getProductType().equals("play_pass_subs")) {
                    throw new IllegalArgumentException("All products should have same ProductType.");
                }
            }
        }

        String initialPackageName = productParams.product.getPackageName();
        Iterator iterator = productParamsList.iterator();

        while (iterator.hasNext()) {
            BillingFlowParams.ProductParams pp = (BillingFlowParams.ProductParams) iterator.next();

            // Package names are compared only when neither the first product nor the current one
            // is a play_pass_subs product.
            if (!productParams.product.getProductType().equals("play_pass_subs") && !pp.product.getProductType().equals("play_pass_subs")) {
                if (!initialPackageName.equals(pp.product.getPackageName())) {
                    throw new IllegalArgumentException("All products must have the same package name.");
                }
            }
        }

        BillingFlowParams flowParams = new BillingFlowParams();
        // vrEnabled is true whenever the product has a non-empty package name. That makes
        // hasExtraParams true below, so such products also require extraParamsSupported.
        flowParams.vrEnabled = hasProducts && !((BillingFlowParams.ProductParams) productParamsList.get(0)).product.getPackageName().isEmpty();
        flowParams.accountId = null;
        flowParams.sku = null;
        boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
        if (hasOldPurchase && hasExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        BillingFlowParams.UpdateParams updateParams = new BillingFlowParams.UpdateParams();
        updateParams.oldSkuToken = null;
        // Replacement mode 0 means no subscription is being replaced, so this field does not set
        // hasExtraParams.
        updateParams.replacementMode = 0;
        flowParams.subscriptionUpdateParams = updateParams;
        flowParams.skuDetailsList = new ArrayList<>();
        flowParams.enablePendingPurchases = false;
        flowParams.skuDetails = zzu.zzk(productParamsList);

        BillingClientImpl client = billingClient;
        boolean connected = client.isReady();
        Handler handler = client.handler;
        BillingResult result;
        // Every failure leaves this block with a result that is posted to the client
        post:
        {
            // A client that is not connected gets SERVICE_DISCONNECTED without sending any
            // request, so init must have completed first.
            if (!connected) {
                result = BillingResults.SERVICE_DISCONNECTED;
                break post;
            }
            ArrayList skuDetailsList = new ArrayList<>();
            skuDetailsList.addAll(flowParams.skuDetailsList);
            List flowProductParams = flowParams.skuDetails;
            SkuDetails skuDetails = (SkuDetails) zzz.zza(skuDetailsList, null);
            BillingFlowParams.ProductParams launchParams = (BillingFlowParams.ProductParams) zzz.zza(flowProductParams, null);
            if (skuDetails != null) {
                throw null;
            }
            SkuDetails2 product = launchParams.product;
            String productId = product.getProductId();
            String productType = product.getProductType();
            // Subscription products need subscriptionsSupported. In-app products skip this check.
            if (productType.equals("subs") && !client.subscriptionsSupported) {
                zzb.zzo("BillingClient", "Current client doesn't support subscriptions.");
                result = BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED;
                break post;
            }
            boolean hasExtraParams = flowParams.accountId != null || flowParams.sku != null || flowParams.subscriptionUpdateParams.replacementMode != 0
                    || flowParams.vrEnabled || flowParams.enablePendingPurchases;
            if (hasExtraParams && !client.extraParamsSupported) {
                zzb.zzo("BillingClient", "Current client doesn't support extra params for buy intent.");
                result = BillingResults.EXTRA_PARAMS_NOT_SUPPORTED;
                break post;
            }
            if (skuDetailsList.size() > 1 && !client.multiItemSupported) {
                zzb.zzo("BillingClient", "Current client doesn't support multi-item purchases.");
                result = BillingResults.MULTI_ITEM_NOT_SUPPORTED;
                break post;
            }
            // The product list holds one entry here, so the client must report
            // productDetailsSupported or nothing is launched.
            if (!flowProductParams.isEmpty() && !client.productDetailsSupported) {
                zzb.zzo("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                result = BillingResults.PRODUCT_DETAILS_NOT_SUPPORTED;
                break post;
            }

            Callable callable;
            // Clients with extra-params support send a Bundle of offer tokens and product data.
            // Other clients build the request from productId and productType alone.
            if (client.extraParamsSupported) {
                Bundle bundle = zzb.zzf(flowParams, client.purchaseExtrasSupported, client.enablePendingPurchases, client.alternativeBillingOnly, client.libraryVersion);
                if (!skuDetailsList.isEmpty()) {
                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                    new ArrayList<>();
                    new ArrayList<>();
                    new ArrayList<>();
                    new ArrayList<>();
                    Iterator skuIterator = skuDetailsList.iterator();
                    if (skuIterator.hasNext()) {
                        skuIterator.next();
                        throw null;
                    }
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                    }
                    if (skuDetailsList.size() > 1) {
                        ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                        if (1 < skuDetailsList.size()) {
                            skuDetailsList.get(1);
                            throw null;
                        }
                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                    }
                } else {
                    // The first product is the main one, so only entries from index 1 onward go
                    // into additionalSkus. With one product, both additional lists stay empty and
                    // are left out of the bundle.
                    ArrayList<String> additionalSkus = new ArrayList<>(flowProductParams.size() - 1);
                    ArrayList<String> additionalSkuTypes = new ArrayList<>(flowProductParams.size() - 1);
                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                    ArrayList<String> offerTokens = new ArrayList<>();
                    ArrayList<String> serializedDocIds = new ArrayList<>();
                    for (int i = 0; i < flowProductParams.size(); i++) {
                        BillingFlowParams.ProductParams pp = (BillingFlowParams.ProductParams) flowProductParams.get(i);
                        SkuDetails2 details = pp.product;
                        if (!details.getSkuDetailsToken().isEmpty()) {
                            skuDetailsTokens.add(details.getSkuDetailsToken());
                        }
                        // Offer tokens are added even when empty, one entry per product. An in-app
                        // product therefore contributes a single empty token, and the list is
                        // always put into the bundle.
                        offerTokens.add(pp.offerToken);
                        String serializedDocId = details.getSerializedDocId();
                        if (!TextUtils.isEmpty(serializedDocId)) {
                            serializedDocIds.add(serializedDocId);
                        }
                        if (i > 0) {
                            additionalSkus.add(((BillingFlowParams.ProductParams) flowProductParams.get(i)).product.getProductId());
                            additionalSkuTypes.add(((BillingFlowParams.ProductParams) flowProductParams.get(i)).product.getProductType());
                        }
                    }
                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                    }
                    if (!serializedDocIds.isEmpty()) {
                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                    }
                    if (!additionalSkus.isEmpty()) {
                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                    }
                }
                // Once the offer-token list is in the bundle, a service without
                // offerTokensSupported ends the launch with OFFER_TOKEN_NOT_SUPPORTED.
                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.offerTokensSupported) {
                    result = BillingResults.OFFER_TOKEN_NOT_SUPPORTED;
                    break post;
                }
                if (skuDetails != null) {
                    throw null;
                }
                SkuDetails2 firstProduct = launchParams.product;
                boolean hasPackageName;
                // hasPackageName feeds the API version chosen below.
                if (!TextUtils.isEmpty(firstProduct.getPackageName())) {
                    bundle.putString("skuPackageName", firstProduct.getPackageName());
                    hasPackageName = true;
                } else {
                    hasPackageName = false;
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountName", null);
                }
                // A PROXY_PACKAGE extra on the calling activity's intent is forwarded with that
                // package's version name, or with "package not found" if the package is not
                // installed.
                Intent activityIntent = activity.getIntent();
                if (activityIntent == null) {
                    zzb.zzo("BillingClient", "Activity's intent is null.");
                } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                    String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                    bundle.putString("proxyPackage", proxyPackage);
                    try {
                        bundle.putString("proxyPackageVersion",
                                client.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                    } catch (PackageManager.NameNotFoundException e) {
                        bundle.putString("proxyPackageVersion", "package not found");
                    }
                }
                // Example: productDetailsSupported with a non-empty product list gives 17. Without
                // that, packageNameSupported plus a package name gives 15, purchaseExtrasSupported
                // alone gives 9, and anything else gives 6.
                int apiVersion = client.productDetailsSupported && !flowProductParams.isEmpty() ? 17 : client.packageNameSupported && hasPackageName ? 15 : client.purchaseExtrasSupported ? 9 : 6;
                callable = new GetBuyIntentCallable(client, apiVersion, productId, productType, flowParams, bundle);
            } else {
                callable = new ClientCallable(client, productId, productType, 1);
            }

            Future future = client.executeAsync(callable, 5000L, null, handler);
            try {
                // future.get waits at most 5000 ms. Timeout or cancellation maps to
                // SERVICE_TIMEOUT. Any other exception, including a null Future, maps to
                // SERVICE_DISCONNECTED.
                Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                int responseCode = zzb.zzb(response, "BillingClient");
                String debugMessage = zzb.zzk(response, "BillingClient");
                // A non-zero service code, with its debug message, becomes the posted result.
                if (responseCode != 0) {
                    zzb.zzo("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                    result = new BillingResult();
                    result.responseCode = responseCode;
                    result.debugMessage = debugMessage;
                    break post;
                }
                // Only the pending intent is launched here. In Play Billing, the outcome of the
                // purchase arrives later through the purchases-updated listener.
                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                activity.startActivity(intent);
            } catch (TimeoutException | CancellationException e) {
                zzb.zzp("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                result = BillingResults.SERVICE_TIMEOUT;
                break post;
            } catch (Exception e) {
                zzb.zzp("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                result = BillingResults.SERVICE_DISCONNECTED;
                break post;
            }
            // On success nothing is posted.
            return;
        }
        // The failure result is posted to the client's handler unless the current thread was
        // interrupted. Thread.interrupted also clears the interrupt flag.
        if (!Thread.interrupted()) {
            handler.post(new BroadcastDispatchRunnable(client, result));
        }
    }


    /**
     * Rebuilds VIP status from the store. It first clears AppConfig.vipStatus and SP_IS_VIP, then
     * queries subscriptions and in-app purchases in turn, each with a 30000 ms limit. Every answer
     * goes to purchasesResponseListener, which sets VIP again on a match. Until a matching answer
     * arrives, the user reads as non-VIP; with no connection, the flag stays cleared.
     */
    public final void refreshPurchases() {
        AppConfig.vipStatus = "no";
        VipPreferences.getInstance(this.context);
        SharedPreferences sp = VipPreferences.preferences;
        if (sp != null) {
            sp.edit().putBoolean("SP_IS_VIP", false).apply();
        }

        QueryPurchasesParams subsParams = new QueryPurchasesParams();
        subsParams.productType = "subs";
        String subsType = subsParams.productType;
        BillingClientImpl client = this.billingClient;
        boolean connected = client.isReady();
        PurchasesResponseListener listener = this.purchasesResponseListener;
        if (connected) {
            if (!TextUtils.isEmpty(subsType)) {
                // Each failure path still calls the listener once, with the list from zzu.zzl(),
                // so the query listener runs the same way as for a real answer.
                if (client.executeAsync(new ClientCallable(client, subsType, listener, 0), 30000L, new TimeoutRunnable(listener, 0), client.getCallbackHandler()) == null) {
                    client.getConnectionErrorResult();
                    listener.onResult(zzu.zzl());
                }
            } else {
                zzb.zzo("BillingClient", "Please provide a valid product type.");
                BillingResult error = BillingResults.PURCHASES_QUERY_FAILED;
                listener.onResult(zzu.zzl());
            }
        } else {
            BillingResult error = BillingResults.PURCHASES_QUERY_FAILED;
            listener.onResult(zzu.zzl());
        }

        // The in-app query runs however the subscription query ended, so owned one-time products
        // are checked too.
        QueryPurchasesParams inappParams = new QueryPurchasesParams();
        inappParams.productType = "inapp";
        String inappType = inappParams.productType;
        if (client.isReady()) {
            if (!TextUtils.isEmpty(inappType)) {
                if (client.executeAsync(new ClientCallable(client, inappType, listener, 0), 30000L, new TimeoutRunnable(listener, 0), client.getCallbackHandler()) != null) {
                    // Only a submitted in-app query returns early. Every other path falls through
                    // to the single listener call at the end.
                    return;
                }
                client.getConnectionErrorResult();
            } else {
                zzb.zzo("BillingClient", "Please provide a valid product type.");
                BillingResult error = BillingResults.PURCHASES_QUERY_FAILED;
            }
        } else {
            BillingResult error = BillingResults.PURCHASES_QUERY_FAILED;
        }
        listener.onResult(zzu.zzl());
    }

    /**
     * Later calls return the existing instance and ignore their Context argument.
     */
    public static BillingManager getInstance(Context context) {
        if (instance == null) {
            instance = new BillingManager(context);
        }
        return instance;
    }

}
