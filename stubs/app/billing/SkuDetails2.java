// Stand-in for Google Play Billing's com.android.billingclient.api.ProductDetails (named billing.ProductDetails /
// app.billing.SkuDetails2 by the app): a product parsed from the store's product-details JSON.
package app.billing;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one product's details JSON; the getters read single fields (blank when absent), and each
 * offer's pricing phases are wrapped from that offer's own JSON.
 */
public final class SkuDetails2 {
    private final JSONObject json;
    private final List<OfferDetails> offerDetails = new ArrayList<>();

    public SkuDetails2(String productJson) throws JSONException {
        this.json = new JSONObject(productJson);
        JSONArray offers = json.optJSONArray("subscriptionOfferDetails");
        if (offers != null) {
            for (int i = 0; i < offers.length(); i++) {
                offerDetails.add(new OfferDetails(offers.getJSONObject(i)));
            }
        }
    }

    public String getProductId() {
        return json.optString("productId");
    }

    /** "subs" or "inapp". */
    public String getProductType() {
        return json.optString("type");
    }

    public String getPackageName() {
        return json.optString("packageName");
    }

    public String getSkuDetailsToken() {
        return json.optString("skuDetailsToken");
    }

    public String getSerializedDocId() {
        return json.optString("serializeDocid");
    }

    /** The offers of a subscription. */
    public List<OfferDetails> getOfferDetails() {
        // Gives an empty list when there are no subscription offers, where the real library gives
        // null for a one-time product.
        return offerDetails;
    }

    /** The offer of a one-time product; null for a subscription. */
    public OfferDetails getOneTimePurchaseOfferDetails() {
        JSONObject offer = json.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new OfferDetails(offer);
    }

    public static final class OfferDetails {
        private final JSONObject offer;

        OfferDetails(JSONObject offer) {
            this.offer = offer;
        }

        public String getOfferToken() {
            return offer.optString("offerIdToken");
        }

        public Pricing getPricing() {
            return new Pricing(offer.optJSONArray("pricingPhases"));
        }
    }

    public static final class Pricing {
        private final List<Phase> phases = new ArrayList<>();

        Pricing(JSONArray array) {
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    phases.add(new Phase(array.optJSONObject(i)));
                }
            }
        }

        public List<Phase> getPhases() {
            return phases;
        }
    }

    public static final class Phase {
        private final JSONObject phase;

        Phase(JSONObject phase) {
            this.phase = phase;
        }

        /** The formatted price, e.g. "$4.99". */
        public String getPrice() {
            return phase.optString("formattedPrice");
        }
    }
}
