// Stand-in for the Play Store's in-app billing service (com.android.vending.billing.IInAppBillingService),
// which the billing client binds to on a device. It runs in the app's process and starts empty: it offers
// no products and owns no purchases, and a purchase flow ends with the user cancelling. Only a test's own
// calls (addProduct, setUserPaysNextFlow) make it offer products or complete a purchase.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.ProxyBillingActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class IInAppBillingService {
    private static final IInAppBillingService INSTANCE = new IInAppBillingService();

    private final Map<String, JSONObject> products = new LinkedHashMap<>();
    private final Map<String, JSONObject> purchases = new LinkedHashMap<>();
    private Context context;
    private String flowSku;
    private String flowPackage;
    private boolean userPaysNextFlow;
    private int orderCount;

    public static IInAppBillingService getInstance() {
        return INSTANCE;
    }

    public synchronized void attach(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Test hook: the store offers this product (the product-details JSON of the store). */
    public synchronized void addProduct(String productJson) throws JSONException {
        JSONObject product = new JSONObject(productJson);
        products.put(product.getString("productId"), product);
    }

    /** Test hook: the user completes the payment of the next purchase flow instead of cancelling it. */
    public synchronized void setUserPaysNextFlow(boolean pays) {
        userPaysNextFlow = pays;
    }

    /** Test hook: back to the empty store. */
    public synchronized void reset() {
        products.clear();
        purchases.clear();
        flowSku = null;
        userPaysNextFlow = false;
    }

    /** The details of the offered products of the type among the asked ids. */
    public synchronized List<String> getProductDetails(String type, List<String> productIds) {
        List<String> result = new ArrayList<>();
        for (String id : productIds) {
            JSONObject product = products.get(id);
            if (product != null && type.equals(product.optString("type"))) {
                result.add(product.toString());
            }
        }
        return result;
    }

    /** The owned purchases of products of the type. */
    public synchronized List<String> getPurchases(String type) {
        List<String> result = new ArrayList<>();
        for (JSONObject purchase : purchases.values()) {
            JSONObject product = products.get(purchase.optString("productId"));
            if (product != null && type.equals(product.optString("type"))) {
                result.add(purchase.toString());
            }
        }
        return result;
    }

    /** Acknowledges a purchase by its token. */
    public synchronized Bundle zzd(int apiVersion, String packageName, String purchaseToken, Bundle extras) {
        for (JSONObject purchase : purchases.values()) {
            if (purchase.optString("purchaseToken").equals(purchaseToken)) {
                try {
                    purchase.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return response(0, "");
            }
        }
        return response(8, "Item not owned.");
    }

    /** A buy intent for the product; the flow is then run by ProxyBillingActivity. */
    public synchronized Bundle zzg(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extras) {
        JSONObject product = products.get(sku);
        if (product == null || !type.equals(product.optString("type"))) {
            return response(4, "Item is not available for purchase.");
        }
        if (purchases.containsKey(sku)) {
            return response(7, "Item is already owned.");
        }
        flowSku = sku;
        flowPackage = packageName;
        Bundle bundle = response(0, "");
        Intent storeIntent = new Intent(context, ProxyBillingActivity.class);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, storeIntent, PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    /**
     * Ends the running purchase flow and returns the extras of the PURCHASES_UPDATED broadcast: the
     * user cancels (code 1) unless a test set the payment, which makes the store own a new purchase.
     */
    public synchronized Bundle finishPurchaseFlow() {
        String sku = flowSku;
        flowSku = null;
        if (sku == null) {
            return response(6, "No purchase flow is running.");
        }
        if (!userPaysNextFlow) {
            return response(1, "User canceled.");
        }
        userPaysNextFlow = false;
        orderCount++;
        JSONObject purchase = new JSONObject();
        try {
            purchase.put("orderId", "GPA.0000-" + orderCount);
            purchase.put("packageName", flowPackage);
            purchase.put("productId", sku);
            purchase.put("purchaseTime", System.currentTimeMillis());
            purchase.put("purchaseState", 0);
            purchase.put("purchaseToken", "token-" + sku + "-" + orderCount);
            purchase.put("acknowledged", false);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        purchases.put(sku, purchase);
        Bundle bundle = response(0, "");
        ArrayList<String> data = new ArrayList<>();
        data.add(purchase.toString());
        ArrayList<String> signatures = new ArrayList<>();
        signatures.add("");
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    private static Bundle response(int code, String message) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        bundle.putString("DEBUG_MESSAGE", message);
        return bundle;
    }
}
