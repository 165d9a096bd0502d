/*
 * Tests TimeFormatter's clock text and DiscountManager's countdown, driven by Robolectric's main
 * looper clock instead of real time. The last test opens the VIP page during a short countdown and
 * checks that the end-of-offer notice appears and can be dismissed. DiscountManager.instance is
 * shared, so every test stops it afterwards.
 */
package vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.android.vending.billing.IInAppBillingService;

import config.AppConfig;
import helpers.TimeFormatter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import videoeditor.cameraidea.photovideo.videomaker.subscribe.BillingManager;
import videoeditor.cameraidea.photovideo.videomaker.subscribe.DiscountVipActivity;
import vpn.secure.vpnproxy.supervpn.R;

/** The new-user discount countdown: its text, its ticking down to zero, and the VIP page's end-of-offer notice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiscountManagerTest {

    /**
     * Stops the shared countdown so it cannot keep ticking on the looper in the next test.
     */
    @After
    public void tearDown() {
        DiscountManager.instance.stop();
    }

    @Test
    public void timeLeftIsShownAsHoursMinutesSecondsAndNeverBelowZero() {
        // 3 h minus 1 ms is 10,799,999 ms, and dropping the sub-second part gives 02:59:59. 65,999
        // ms likewise truncates to 65 s, which is 00:01:05. Negative input is clamped to zero.
        assertEquals("02:59:59", TimeFormatter.format(TimeUnit.HOURS.toMillis(3) - 1));
        assertEquals("00:01:05", TimeFormatter.format(65_999L));
        assertEquals("00:00:00", TimeFormatter.format(0L));
        assertEquals("00:00:00", TimeFormatter.format(-5_000L));
    }

    @Test
    public void countdownTicksDownAndEndsAtZero() {
        // The starting value is published at once, before any tick.
        DiscountManager.getInstance().startCountdown(3_000L);
        assertEquals(3_000L, (long) DiscountManager.instance.countdown.getValue());

        // 1.5 s of looper time leaves the value strictly between 0 and 3,000. After a further 5 s,
        // well past the end, it stops at 0 rather than going negative.
        ShadowLooper.idleMainLooper(1_500L, TimeUnit.MILLISECONDS);
        long left = DiscountManager.instance.countdown.getValue();
        assertEquals(true, left > 0 && left < 3_000L);

        ShadowLooper.idleMainLooper(5_000L, TimeUnit.MILLISECONDS);
        assertEquals(0L, (long) DiscountManager.instance.countdown.getValue());
    }

    @Test
    public void vipPageTellsTheOfferEndedWhenTheCountdownRunsOutWhileOpen() {
        // This test opens the VIP page, so it resets the same billing statics that
        // DiscountVipActivityTest clears.
        BillingManager.instance = null;
        AppConfig.vipStatus = "no";
        IInAppBillingService.getInstance().reset();
        DiscountManager.getInstance().startCountdown(2_000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscountVipActivity.class);
        ActivityController<DiscountVipActivity> controller = Robolectric.buildActivity(DiscountVipActivity.class, intent).setup();
        DiscountVipActivity page = controller.get();
        // While the 2 s offer is still running, the page shows no end-of-offer notice.
        assertNull(page.findViewById(R.id.tvConfirm));

        // 3 s of looper time runs the countdown past its 2 s end while the page is open.
        ShadowLooper.idleMainLooper(3_000L, TimeUnit.MILLISECONDS);

        assertNotNull(page.findViewById(R.id.tvConfirm));
        // Confirming removes the notice view from the page.
        page.findViewById(R.id.tvConfirm).performClick();
        assertNull(page.findViewById(R.id.tvConfirm));
        controller.destroy();
    }
}
