/*
 * Holds the purchase token that AcknowledgePurchaseCallable sends to the billing service.
 */
package app.billing;

public final class PurchaseIdentity {
    public String token;

    public static final class Builder {
    }
}
