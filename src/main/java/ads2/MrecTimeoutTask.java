/*
 * Fires after an MREC load delay. Unless a load outcome has set finished, it marks timedOut,
 * releases the MrecAd and asks AdCenterManager for the next native ad for its slot.
 */
package ads2;

import app.internal.Logger;
import adstate.ErrorReporter;
import com.vt.lib.adcenter.AdCenterManager;

public final class MrecTimeoutTask implements Runnable {
    public final MrecAd mrecAd;
    public MrecTimeoutTask(MrecAd mrecAd) {
        this.mrecAd = mrecAd;
    }
    @Override
    public void run() {
        if (mrecAd.finished) {
            return;
        }
        mrecAd.timedOut = true;
        Logger.systemLogE("ApplovinMRECAd timeout");
        mrecAd.release();
        ErrorReporter.getInstance();
        AdCenterManager.getInstance().loadNextNativeAd(mrecAd.slotId, mrecAd.container, mrecAd.callback);
    }
}
