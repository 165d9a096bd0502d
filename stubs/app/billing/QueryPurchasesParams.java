// Stand-in for Google Play Billing's QueryPurchasesParams (billing.QueryPurchasesParams): the product type to query.
package app.billing;

public final class QueryPurchasesParams {
    public String productType;
}
