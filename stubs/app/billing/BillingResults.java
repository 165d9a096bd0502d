// Stand-in for Google Play Billing's table of fixed results (billing.BillingResults / app.billing.BillingResults).
package app.billing;

public final class BillingResults {
    public static final BillingResult OK = result(0, "");
    public static final BillingResult SUCCESS_RESULT = result(0, "");
    public static final BillingResult SERVICE_DISCONNECTED = result(-1, "Service connection is disconnected.");
    public static final BillingResult SERVICE_TIMEOUT = result(-3, "Timeout communicating with service.");
    public static final BillingResult BILLING_UNAVAILABLE = result(3, "Billing service unavailable on device.");
    public static final BillingResult CLIENT_CONNECTING = result(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResult ERROR_RESULT = result(6, "An internal error occurred.");
    public static final BillingResult NULL_RESULT = result(6, "An internal error occurred.");
    public static final BillingResult PURCHASES_QUERY_FAILED = result(6, "Purchases query failed.");
    public static final BillingResult EXTRA_PARAMS_NOT_SUPPORTED = result(-2, "Client does not support extra params.");
    public static final BillingResult MULTI_ITEM_NOT_SUPPORTED = result(-2, "Client does not support multi-item purchases.");
    public static final BillingResult OFFER_TOKEN_NOT_SUPPORTED = result(-2, "Client does not support offer tokens.");
    public static final BillingResult PRODUCT_DETAILS_NOT_SUPPORTED = result(-2, "Client does not support ProductDetails.");
    public static final BillingResult SUBSCRIPTIONS_NOT_SUPPORTED = result(-2, "Client does not support subscriptions.");

    private static BillingResult result(int code, String message) {
        BillingResult.BillingResultBuilder builder = BillingResult.newBuilder();
        builder.responseCode = code;
        builder.debugMessage = message;
        return builder.build();
    }
}
