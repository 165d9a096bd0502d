/*
 * Plain mutable holders for the options of a purchase flow, with a nested UpdateParams that pairs
 * an old subscription token with a replacement mode and a ProductParams built from its builder's
 * product and offer token.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.zzu;

import java.util.ArrayList;

public final class BillingFlowParams {
    public String accountId;
    public boolean enablePendingPurchases;
    public String sku;
    public ArrayList skuDetailsList;
    public zzu skuDetails;
    public UpdateParams subscriptionUpdateParams;
    public boolean vrEnabled;

    public static final class UpdateParams {
        public String oldSkuToken;
        /**
         * Starts at 0 unless a caller assigns another mode.
         */
        public int replacementMode = 0;
    }

    public static final class ProductParams {
        public final SkuDetails2 product;
        public final String offerToken;

        /**
         * Copies both builder fields once, so later changes to the builder do not reach the built
         * params.
         */
        public ProductParams(ProductParamsBuilder productParamsBuilder) {
            this.product = productParamsBuilder.product;
            this.offerToken = productParamsBuilder.offerToken;
        }

        public static final class ProductParamsBuilder {
            public SkuDetails2 product;
            public String offerToken;
        }
    }
}
