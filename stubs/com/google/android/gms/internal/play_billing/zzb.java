// Stand-in for Google Play Billing's internal helper com.google.android.gms.internal.play_billing.zzb
// (not served here): logging and the Bundles exchanged with the store service.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import app.billing.BillingClientImpl;
import app.billing.BillingFlowParams;
import app.billing.BillingResult;
import app.billing.PurchaseIdentity;

/**
 * Turns store replies into response codes, debug messages, BillingResults and Purchase lists,
 * builds the extras Bundles for acknowledge and buy-intent requests, and logs through
 * android.util.Log at verbose or warning level. A null Bundle or a non-integer code gives 6
 * (ERROR), while a Bundle with no code gives 0 (OK). A purchase that fails to parse makes the
 * whole list null.
 */
public final class zzb {
    /** The response code of a store reply; 6 (ERROR) when the Bundle carries none. */
    public static int zzb(Bundle bundle, String tag) {
        if (bundle == null) {
            zzo(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        zzo(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    /** The debug message of a store reply. */
    public static String zzk(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        Object message = bundle.get("DEBUG_MESSAGE");
        return message instanceof String ? (String) message : "";
    }

    /** The extras of an acknowledge request. */
    public static Bundle zzc(PurchaseIdentity purchaseIdentity, String developerPayload) {
        Bundle bundle = new Bundle();
        bundle.putString("playBillingLibraryVersion", BillingClientImpl.LIBRARY_VERSION);
        if (developerPayload != null) {
            bundle.putString("developerPayload", developerPayload);
        }
        return bundle;
    }

    /** The extras of a buy-intent request. */
    public static Bundle zzf(BillingFlowParams params, boolean purchaseExtrasSupported, boolean enablePendingPurchases,
                             boolean alternativeBillingOnly, String libraryVersion) {
        Bundle bundle = new Bundle();
        bundle.putString("playBillingLibraryVersion", libraryVersion);
        if (params.subscriptionUpdateParams != null && params.subscriptionUpdateParams.replacementMode != 0) {
            bundle.putInt("prorationMode", params.subscriptionUpdateParams.replacementMode);
        }
        if (params.accountId != null) {
            bundle.putString("accountId", params.accountId);
        }
        if (params.vrEnabled) {
            bundle.putBoolean("vr", true);
        }
        if (enablePendingPurchases) {
            bundle.putBoolean("enablePendingPurchases", true);
        }
        return bundle;
    }

    /** The result carried by a store broadcast. */
    public static BillingResult zzi(Intent intent, String tag) {
        BillingResult.BillingResultBuilder builder = BillingResult.newBuilder();
        if (intent == null) {
            zzo(tag, "Got null intent!");
            builder.responseCode = 6;
            builder.debugMessage = "An internal error occurred.";
            return builder.build();
        }
        builder.responseCode = zzb(intent.getExtras(), tag);
        builder.debugMessage = zzk(intent.getExtras(), tag);
        return builder.build();
    }

    /** The name of a response code. */
    public static String zzl(int code) {
        switch (code) {
            case -3: return "SERVICE_TIMEOUT";
            case -2: return "FEATURE_NOT_SUPPORTED";
            case -1: return "SERVICE_DISCONNECTED";
            case 0: return "OK";
            case 1: return "USER_CANCELED";
            case 2: return "SERVICE_UNAVAILABLE";
            case 3: return "BILLING_UNAVAILABLE";
            case 4: return "ITEM_UNAVAILABLE";
            case 5: return "DEVELOPER_ERROR";
            case 6: return "ERROR";
            case 7: return "ITEM_ALREADY_OWNED";
            case 8: return "ITEM_NOT_OWNED";
            case 12: return "NETWORK_ERROR";
            default: return "RESPONSE_CODE_UNSPECIFIED";
        }
    }

    /** The purchases carried by a store Bundle; null when it carries none. */
    public static List<Purchase> zzm(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        ArrayList<String> data = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        List<Purchase> purchases = new ArrayList<>();
        if (data == null) {
            return purchases;
        }
        for (int i = 0; i < data.size(); i++) {
            try {
                purchases.add(new Purchase(data.get(i), signatures != null && i < signatures.size() ? signatures.get(i) : ""));
            } catch (JSONException e) {
                zzo("BillingHelper", "Got an exception trying to decode the purchase!");
                return null;
            }
        }
        return purchases;
    }

    public static void zzn(String tag, String message) {
        Log.v(tag, message);
    }

    public static void zzo(String tag, String message) {
        Log.w(tag, message);
    }

    public static void zzp(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
