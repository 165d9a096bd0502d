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

import billing.AcknowledgePurchaseParams;
import app.billing.BillingBroadcastReceiver;
import billing.BillingClientImpl;
import app.billing.BillingFlowParams;
import app.billing.BillingResult;
import billing.BillingResults;
import billing.BillingServiceConnection;
import app.billing.BroadcastDispatchRunnable;
import billing.ClientCallable;
import app.billing.GetBuyIntentCallable;
import billing.ProductDetails;
import billing.PurchasesResponseListener;
import billing.PurchasesUpdatedListener;
import billing.QueryPurchasesParams;
import billing.TimeoutRunnable;

import config.AppConfig;
import common.BroadcastManager;
import common.EventBus;

public final class BillingManager {
    public static BillingManager instance = null;

    public interface PurchaseUpdateListener {
        void onPurchaseSuccess();

        void onSkuListChanged(ArrayList list);

        /**
         * Payment cancel
         */
        void onPurchaseCancelled();

        /**
         * Payment error process
         */
        void onPurchaseError(int errorCode);
    }

    public final ArrayList<PurchaseUpdateListener> listeners = new ArrayList<>();
    public final AcknowledgeListener acknowledgeListener;
    public final PurchasesResponseListener purchasesResponseListener;
    public final ArrayList skuIds;
    public String lastPurchaseToken, lastPackageName;
    public final BillingClientImpl billingClient;
    public final Context context;
    public ArrayList skuList;
    public String pendingOrderId = "";
    public long lastNotifyTime = 0;

    public BillingManager(Context context) {
        this.acknowledgeListener = new AcknowledgeListener();
        this.context = context;
        this.skuIds = new ArrayList<>();
        // Marks the user as VIP when an owned purchase matches one of the known products
        this.purchasesResponseListener = new PurchasesResponseListener() {
            @Override
            public final void a(List list) {
                for (int i = 0; i < skuIds.size(); i++) {
                    for (int j = 0; j < list.size(); j++) {
                        Purchase purchase = (Purchase) list.get(j);
                        if (purchase.a().contains(skuIds.get(i))
                                && (purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
                            AppConfig.vipStatus = "yes";
                            VipPreferences.getInstance(context);
                            SharedPreferences prefs = VipPreferences.preferences;
                            if (prefs != null) {
                                prefs.edit().putBoolean("SP_IS_VIP", true).apply();
                            }
                            VipEvent event = new VipEvent();
                            event.status = "yes";
                            EventBus eventBus = EventBus.getDefault();
                            synchronized (eventBus.stickyEvents) {
                                eventBus.stickyEvents.put(VipEvent.class, event);
                            }
                            eventBus.post(event);
                            if (!purchase.c.optBoolean("acknowledged", true)) {
                                new AcknowledgePurchaseParams.Builder();
                                JSONObject json = purchase.c;
                                String purchaseToken = json.optString("token", json.optString("purchaseToken"));
                                if (purchaseToken == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                                AcknowledgePurchaseParams acknowledgePurchaseParams = new AcknowledgePurchaseParams();
                                acknowledgePurchaseParams.a = purchaseToken;
                                billingClient.b(acknowledgePurchaseParams, acknowledgeListener);
                            }
                            purchase.a();
                            if (purchase.a().size() > 0) {
                                lastPurchaseToken = purchase.a().get(0);
                                lastPackageName = purchase.c.optString("packageName");
                            }
                        }
                    }
                }
            }
        };
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else {
            PurchasesUpdatedListener listener = new PurchasesUpdatedListener() {
                @Override
                public final void a(BillingResult billingResult, List<Purchase> list) {
                    if (billingResult.a == 0 && list.size() != 0) {
                        for (Purchase purchase : list) {
                            if (pendingOrderId.equals(purchase.c.optString("orderId"))) {
                                continue;
                            }
                            synchronized (BillingManager.this) {
                                /** 1: purchased
                                 * 2: pending
                                 */
                                int state = purchase.c.optInt("purchaseState", 1) !=
                                        4 ? 1 : 2;
                                if (state == 1) {
                                    if (!listeners.isEmpty() && !pendingOrderId.equals(purchase.c.optString("orderId")) && System.currentTimeMillis() - lastNotifyTime > 5000) {
                                        pendingOrderId = purchase.c.optString("orderId");
                                        lastNotifyTime = System.currentTimeMillis();
                                        for (int i = 0; i < listeners.size(); i++) {
                                            listeners.get(i).onPurchaseSuccess();
                                        }
                                        refreshPurchases();
                                    }
                                    if (!purchase.c.optBoolean("acknowledged", true)) {
                                        new AcknowledgePurchaseParams.Builder();
                                        JSONObject json = purchase.c;
                                        String purchaseToken = json.optString("token", json.optString("purchaseToken"));
                                        if (purchaseToken == null) {
                                            throw new IllegalArgumentException("Purchase token must be set");
                                        }
                                        AcknowledgePurchaseParams acknowledgePurchaseParams = new AcknowledgePurchaseParams();
                                        acknowledgePurchaseParams.a = purchaseToken;
                                        billingClient.b(acknowledgePurchaseParams, acknowledgeListener);
                                    }
                                } else {
                                    for (int i = 0; i < listeners.size(); i++) {
                                        listeners.get(i).onPurchaseError(state);
                                    }
                                }
                            }
                        }
                    } else if (billingResult.a == 1) {
                        for (int i = 0; i < listeners.size(); i++) {
                            listeners.get(i).onPurchaseCancelled();
                        }
                    } else {
                        for (int i = 0; i < listeners.size(); i++) {
                            listeners.get(i).onPurchaseError(billingResult.a);
                        }
                    }
                }
            };
            this.billingClient = new BillingClientImpl(true, context, listener);
            this.skuIds.add("vpn_yearly_subs_no_free_trial_20230328");
            this.skuIds.add("vpn_monthly_subs_no_free_trial_20230328");
            this.skuIds.add("vpn_weekly_subs_no_free_trial_20230328");
            this.skuIds.add("vpn_forever_time_subs_no_free_trial_20230328");
            this.skuIds.add("3months_subs_newuser_no_trial_20230411");
        }
    }

    public final void connect() {
        BillingClientImpl client = billingClient;
        BillingConnectionListener connectionListener = new BillingConnectionListener(this);
        BillingResult result;
        if (client.c()) {
            zzb.zzn("BillingClient", "Service connection is valid. No need to re-initialize.");
            result = BillingResults.OK;
        } else if (client.b == 1) {
            zzb.zzo("BillingClient", "Client is already in the process of connecting to billing service.");
            result = BillingResults.CLIENT_CONNECTING;
        } else if (client.b == 3) {
            zzb.zzo("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            result = BillingResults.SERVICE_DISCONNECTED;
        } else {
            client.b = 1;
            BroadcastManager broadcastManager = client.e;
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
            BillingBroadcastReceiver receiver = (BillingBroadcastReceiver) broadcastManager.receiver;
            Context receiverContext = (Context) broadcastManager.context;
            if (!receiver.registered) {
                receiverContext.registerReceiver((BillingBroadcastReceiver) receiver.owner.receiver, filter);
                receiver.registered = true;
            }
            zzb.zzn("BillingClient", "Starting in-app billing setup.");
            client.h = new BillingServiceConnection(client, connectionListener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            List<ResolveInfo> services = client.f.getPackageManager().queryIntentServices(intent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String className = serviceInfo.name;
                    String message;
                    if ("com.android.vending".equals(packageName) && className != null) {
                        ComponentName component = new ComponentName(packageName, className);
                        Intent explicitIntent = new Intent(intent);
                        explicitIntent.setComponent(component);
                        explicitIntent.putExtra("playBillingLibraryVersion", client.c);
                        if (client.f.bindService(explicitIntent, client.h, 1)) {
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
            client.b = 0;
            zzb.zzn("BillingClient", "Billing service unavailable on device.");
            result = BillingResults.BILLING_UNAVAILABLE;
        }
        connectionListener.a(result);
    }


    public final void launchBillingFlow(Activity activity, ProductDetails productDetails) {
        if (productDetails == null) {
            return;
        }
        String offerToken = "";
        if (productDetails.d.equals("inapp")) {
            offerToken = "";
        } else {
            offerToken = ((ProductDetails.SubscriptionOfferDetails) productDetails.i.get(0)).a;
        }

        ArrayList params = new ArrayList<>();
        BillingFlowParams.ProductDetailsParams.Builder builder = new BillingFlowParams.ProductDetailsParams.Builder();
        builder.a = productDetails;
        if (productDetails.a() != null) {
            builder.b = productDetails.a().b;
        }
        builder.b = offerToken;
        zzm.zzc(builder.a, "ProductDetails is required for constructing ProductDetailsParams.");
        zzm.zzc(builder.b, "offerToken is required for constructing ProductDetailsParams.");
        params.add(new BillingFlowParams.ProductDetailsParams(builder));
        ArrayList productParamsList = new ArrayList<>(params);
        boolean hasProducts = !productParamsList.isEmpty();
        if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        BillingFlowParams.ProductDetailsParams productParams = (BillingFlowParams.ProductDetailsParams) productParamsList.get(0);

        for (int index = 0; index < productParamsList.size(); ++index) {
            BillingFlowParams.ProductDetailsParams pp = (BillingFlowParams.ProductDetailsParams) productParamsList.get(index);
            if (pp == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            } else if (index != 0) {
                ProductDetails prdtDetails = pp.a;
                if (!prdtDetails.d.equals(productParams.a.d) && !prdtDetails.d.equals("play_pass_subs")) {
                    throw new IllegalArgumentException("All products should have same ProductType.");
                }
            }
        }

        String initialPackageName = productParams.a.b.optString("packageName");
        Iterator iterator = productParamsList.iterator();

        while (iterator.hasNext()) {
            BillingFlowParams.ProductDetailsParams pp = (BillingFlowParams.ProductDetailsParams) iterator.next();

            if (!productParams.a.d.equals("play_pass_subs") && !pp.a.d.equals("play_pass_subs")) {
                if (!initialPackageName.equals(pp.a.b.optString("packageName"))) {
                    throw new IllegalArgumentException("All products must have the same package name.");
                }
            }
        }

        BillingFlowParams flowParams = new BillingFlowParams();
        flowParams.a = hasProducts && !((BillingFlowParams.ProductDetailsParams) productParamsList.get(0)).a.b.optString("packageName").isEmpty();
        flowParams.b = null;
        flowParams.c = null;
        boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
        if (hasOldPurchase && hasExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        BillingFlowParams.SubscriptionUpdateParams updateParams = new BillingFlowParams.SubscriptionUpdateParams();
        updateParams.a = null;
        updateParams.b = 0;
        flowParams.d = updateParams;
        flowParams.f = new ArrayList<>();
        flowParams.g = false;
        flowParams.e = zzu.zzk(productParamsList);

        BillingClientImpl client = billingClient;
        boolean connected = client.c();
        Handler handler = client.d;
        BillingResult result;
        // Every failure leaves this block with a result that is posted to the client
        post:
        {
            if (!connected) {
                result = BillingResults.SERVICE_DISCONNECTED;
                break post;
            }
            ArrayList skuDetailsList = new ArrayList<>();
            skuDetailsList.addAll(flowParams.f);
            List flowProductParams = flowParams.e;
            SkuDetails skuDetails = (SkuDetails) zzz.zza(skuDetailsList, null);
            BillingFlowParams.ProductDetailsParams launchParams = (BillingFlowParams.ProductDetailsParams) zzz.zza(flowProductParams, null);
            if (skuDetails != null) {
                throw null;
            }
            ProductDetails product = launchParams.a;
            String productId = product.c;
            String productType = product.d;
            if (productType.equals("subs") && !client.i) {
                zzb.zzo("BillingClient", "Current client doesn't support subscriptions.");
                result = BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED;
                break post;
            }
            boolean hasExtraParams = flowParams.b != null || flowParams.c != null || flowParams.d.b != 0
                    || flowParams.a || flowParams.g;
            if (hasExtraParams && !client.k) {
                zzb.zzo("BillingClient", "Current client doesn't support extra params for buy intent.");
                result = BillingResults.EXTRA_PARAMS_NOT_SUPPORTED;
                break post;
            }
            if (skuDetailsList.size() > 1 && !client.o) {
                zzb.zzo("BillingClient", "Current client doesn't support multi-item purchases.");
                result = BillingResults.MULTI_ITEM_NOT_SUPPORTED;
                break post;
            }
            if (!flowProductParams.isEmpty() && !client.p) {
                zzb.zzo("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                result = BillingResults.PRODUCT_DETAILS_NOT_SUPPORTED;
                break post;
            }

            Callable callable;
            if (client.k) {
                Bundle bundle = zzb.zzf(flowParams, client.l, client.q, client.r, client.c);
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
                    ArrayList<String> additionalSkus = new ArrayList<>(flowProductParams.size() - 1);
                    ArrayList<String> additionalSkuTypes = new ArrayList<>(flowProductParams.size() - 1);
                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                    ArrayList<String> offerTokens = new ArrayList<>();
                    ArrayList<String> serializedDocIds = new ArrayList<>();
                    for (int i = 0; i < flowProductParams.size(); i++) {
                        BillingFlowParams.ProductDetailsParams pp = (BillingFlowParams.ProductDetailsParams) flowProductParams.get(i);
                        ProductDetails details = pp.a;
                        if (!details.g.isEmpty()) {
                            skuDetailsTokens.add(details.g);
                        }
                        offerTokens.add(pp.b);
                        String serializedDocId = details.h;
                        if (!TextUtils.isEmpty(serializedDocId)) {
                            serializedDocIds.add(serializedDocId);
                        }
                        if (i > 0) {
                            additionalSkus.add(((BillingFlowParams.ProductDetailsParams) flowProductParams.get(i)).a.c);
                            additionalSkuTypes.add(((BillingFlowParams.ProductDetailsParams) flowProductParams.get(i)).a.d);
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
                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                    result = BillingResults.OFFER_TOKEN_NOT_SUPPORTED;
                    break post;
                }
                if (skuDetails != null) {
                    throw null;
                }
                ProductDetails firstProduct = launchParams.a;
                boolean hasPackageName;
                if (!TextUtils.isEmpty(firstProduct.b.optString("packageName"))) {
                    bundle.putString("skuPackageName", firstProduct.b.optString("packageName"));
                    hasPackageName = true;
                } else {
                    hasPackageName = false;
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountName", null);
                }
                Intent activityIntent = activity.getIntent();
                if (activityIntent == null) {
                    zzb.zzo("BillingClient", "Activity's intent is null.");
                } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                    String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                    bundle.putString("proxyPackage", proxyPackage);
                    try {
                        bundle.putString("proxyPackageVersion",
                                client.f.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                    } catch (PackageManager.NameNotFoundException e) {
                        bundle.putString("proxyPackageVersion", "package not found");
                    }
                }
                int apiVersion = client.p && !flowProductParams.isEmpty() ? 17 : client.n && hasPackageName ? 15 : client.l ? 9 : 6;
                callable = new GetBuyIntentCallable(client, apiVersion, productId, productType, flowParams, bundle);
            } else {
                callable = new ClientCallable(client, productId, productType, 1);
            }

            Future future = client.g(callable, 5000L, null, handler);
            try {
                Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                int responseCode = zzb.zzb(response, "BillingClient");
                String debugMessage = zzb.zzk(response, "BillingClient");
                if (responseCode != 0) {
                    zzb.zzo("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                    result = new BillingResult();
                    result.a = responseCode;
                    result.b = debugMessage;
                    break post;
                }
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
            return;
        }
        if (!Thread.interrupted()) {
            handler.post(new BroadcastDispatchRunnable(client, result));
        }
    }


    public final void refreshPurchases() {
        AppConfig.vipStatus = "no";
        VipPreferences.getInstance(this.context);
        SharedPreferences sp = VipPreferences.preferences;
        if (sp != null) {
            sp.edit().putBoolean("SP_IS_VIP", false).apply();
        }

        QueryPurchasesParams subsParams = new QueryPurchasesParams();
        subsParams.a = "subs";
        String subsType = subsParams.a;
        BillingClientImpl client = this.billingClient;
        boolean connected = client.c();
        PurchasesResponseListener listener = this.purchasesResponseListener;
        if (connected) {
            if (!TextUtils.isEmpty(subsType)) {
                if (client.g(new ClientCallable(client, subsType, listener, 0), 30000L, new TimeoutRunnable(listener, 0), client.e()) == null) {
                    client.f();
                    listener.a(zzu.zzl());
                }
            } else {
                zzb.zzo("BillingClient", "Please provide a valid product type.");
                BillingResult error = BillingResults.PURCHASES_QUERY_FAILED;
                listener.a(zzu.zzl());
            }
        } else {
            BillingResult error = BillingResults.PURCHASES_QUERY_FAILED;
            listener.a(zzu.zzl());
        }

        QueryPurchasesParams inappParams = new QueryPurchasesParams();
        inappParams.a = "inapp";
        String inappType = inappParams.a;
        if (client.c()) {
            if (!TextUtils.isEmpty(inappType)) {
                if (client.g(new ClientCallable(client, inappType, listener, 0), 30000L, new TimeoutRunnable(listener, 0), client.e()) != null) {
                    return;
                }
                client.f();
            } else {
                zzb.zzo("BillingClient", "Please provide a valid product type.");
                BillingResult error = BillingResults.PURCHASES_QUERY_FAILED;
            }
        } else {
            BillingResult error = BillingResults.PURCHASES_QUERY_FAILED;
        }
        listener.a(zzu.zzl());
    }

    public static BillingManager getInstance(Context context) {
        if (instance == null) {
            instance = new BillingManager(context);
        }
        return instance;
    }

}
