/*
 * Robolectric tests of three VIP pops. Each pop is shown over a new activity, and its buttons are
 * found through the host's findViewById, so the pop's views are in the host's view hierarchy. The
 * shared callback counts confirms and cancels. A VIP button must start DiscountVipActivity with a
 * "source" extra, while an ad button must close the pop and confirm, leaving the ad to the caller.
 */
package vpn.secure.vpnproxy.supervpn.vpn.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import vip.ActionCallback;
import vip.VipNavigator;
import videoeditor.cameraidea.photovideo.videomaker.subscribe.DiscountVipActivity;
import vpn.secure.vpnproxy.supervpn.R;

/** The VIP offers that pop up over the app: each opens the VIP page or hands the ad choice to its caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipPopsTest {
    /**
     * Slot 0 counts onConfirm calls and slot 1 counts onCancel calls. JUnit makes a new test
     * instance for each test, so both start at 0.
     */
    private final int[] answers = new int[2];
    private final ActionCallback callback = new ActionCallback() {
        @Override
        public void onConfirm() {
            answers[0]++;
        }

        @Override
        public void onCancel() {
            answers[1]++;
        }
    };

    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Checks the target class and the "source" extra, which names where the VIP page was opened
     * from.
     */
    private static void assertVipPageOpened(Intent intent, String source) {
        assertNotNull("the VIP page was not opened", intent);
        assertEquals(DiscountVipActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(source, intent.getStringExtra("source"));
    }

    @Test
    public void trialExpiredPopOffersVipAndLeavesTheAdToItsCaller() {
        Activity host = host();
        VipGetNowAndAdPop pop = new VipGetNowAndAdPop(host, callback);
        pop.show();

        host.findViewById(R.id.tv_vip).performClick();
        assertVipPageOpened(shadowOf(host).getNextStartedActivity(), "trialexpirationpopup");
        // The VIP button leaves this pop showing.
        assertTrue(pop.isShow());

        host.findViewById(R.id.tv_ad).performClick();
        assertFalse(pop.isShow());
        assertEquals(1, answers[0]);
    }

    @Test
    public void switchServerPopOpensVipOrHandsOverTheAd() {
        Activity host = host();
        new VipWatchAdAndVipPop(host, callback).show();
        // The VIP button opens the page, removes the pop (tv_ok is no longer found in the host)
        // and calls neither callback method.
        host.findViewById(R.id.tv_ok).performClick();
        assertVipPageOpened(shadowOf(host).getNextStartedActivity(), "connectserver");
        assertNull(host.findViewById(R.id.tv_ok));
        assertEquals(0, answers[0]);

        new VipWatchAdAndVipPop(host, callback).show();
        // A second pop is needed because the first was removed. Its ad button confirms and starts
        // no activity.
        host.findViewById(R.id.tv_ad).performClick();
        assertEquals(1, answers[0]);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void getNowPopCanBeShownAndOpensTheVipPage() {
        Application app = RuntimeEnvironment.getApplication();
        // With @Config(application = Application.class) the app's own Application class does not
        // run, so VipNavigator is given the application here by hand.
        VipNavigator.getInstance().setApplication(app);
        Activity host = host();
        VipGetNowPop pop = new VipGetNowPop(host);
        pop.show();
        host.findViewById(R.id.tv_ad).performClick();
        assertFalse(pop.isShow());
        // VipGetNowPop opens the page through the application it was given, so the intent is read
        // from the application's shadow, not the host's.
        assertVipPageOpened(shadowOf(app).getNextStartedActivity(), "trialexpirationpopup");
    }
}
