package videoeditor.cameraidea.photovideo.videomaker.subscribe;

import billing.AcknowledgePurchaseResponseListener;

public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public AcknowledgeListener() {
    }
}
