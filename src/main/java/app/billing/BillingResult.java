/*
 * Carries a response code and debug message from billing calls. Instances come from
 * BillingResultBuilder, whose debug message defaults to the empty string, so a result built
 * without setting one gets "" rather than null.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.zzb;

public final class BillingResult {
    public String debugMessage;
    public int responseCode;

    public static final class BillingResultBuilder {
        public String debugMessage = "";
        public int responseCode;

        public final BillingResult build() {
            BillingResult billingResult = new BillingResult();
            billingResult.responseCode = this.responseCode;
            billingResult.debugMessage = this.debugMessage;
            return billingResult;
        }
    }

    @Override
    public final String toString() {
        // Formats as "Response Code: " followed by the text zzb.zzl gives for the code, then ",
        // Debug Message: " and the message.
        return android.support.v4.media.session.StringAndAdHelper.concat("Response Code: ", zzb.zzl(this.responseCode), ", Debug Message: ", this.debugMessage);
    }

    public static BillingResultBuilder newBuilder() {
        return new BillingResultBuilder();
    }
}
