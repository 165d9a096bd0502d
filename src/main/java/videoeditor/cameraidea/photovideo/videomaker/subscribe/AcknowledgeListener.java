/*
 * Purchase-acknowledgement callback with no body of its own, which BillingManager passes to each
 * acknowledgePurchase call.
 */
package videoeditor.cameraidea.photovideo.videomaker.subscribe;

import app.billing.AcknowledgePurchaseResponseListener;

public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public AcknowledgeListener() {
    }
}
