// Stand-in for Google Play Billing's broadcast manager (named common.BroadcastManager / broadcast.ClientHolder
// by the app's copy of the library's internals): the context and the purchases receiver of a client.
package broadcast;

import android.content.Context;

import app.billing.BillingBroadcastReceiver;
import app.billing.PurchasesUpdatedListener;

public final class ClientHolder {
    public final Context context;
    public final BillingBroadcastReceiver receiver;

    public ClientHolder(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.receiver = new BillingBroadcastReceiver(this, listener);
    }
}
