// Stand-in for Google Play Billing's timeout callback of a purchases query (billing.TimeoutRunnable): the
// listener gets an empty list.
package app.billing;

import com.google.android.gms.internal.play_billing.zzu;

public final class TimeoutRunnable implements Runnable {
    private final PurchasesResponseListener listener;

    public TimeoutRunnable(PurchasesResponseListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onResult(zzu.zzl());
    }
}
