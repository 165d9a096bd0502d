/*
 * Robolectric tests of the rate dialog's two buttons. Each test shows a RateStarsPop over a new
 * activity, clicks a button and then checks the FIRST_RATE_STAR value in the FreeTimePrefs
 * preferences, the activity the application started, and whether the pop is still showing.
 */
package vpn.secure.vpnproxy.supervpn.vpn.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import prefs.FreeTimePrefs;
import vpn.secure.vpnproxy.supervpn.R;

/** The rate prompt: Later asks again three days on, Rate opens the store page and stops the prompts. */
@RunWith(RobolectricTestRunner.class)
public class RateStarsPopTest {
    /**
     * 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms.
     */
    private static final long THREE_DAYS = 3L * 24 * 60 * 60 * 1000;

    private Activity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The test reads the same preferences the pop writes, through the FreeTimePrefs singleton.
        prefs = FreeTimePrefs.getInstance().getSp();
    }

    @Test
    public void laterStoresTheNextPromptThreeDaysOn() {
        RateStarsPop pop = new RateStarsPop(activity, "connectionsucceeded");
        pop.show();
        // Taking the time before and after the click means the stored value must lie in [before +
        // 3 days, after + 3 days], whatever instant the pop read the clock.
        long before = System.currentTimeMillis();
        pop.findViewById(R.id.cancle).performClick();
        long after = System.currentTimeMillis();

        long next = prefs.getLong("FIRST_RATE_STAR", 0);
        assertTrue(next >= before + THREE_DAYS && next <= after + THREE_DAYS);
        assertFalse(pop.isShow());
        // Later starts nothing; started activities are recorded on the application's shadow.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // ShadowLog captures Log calls, so the Later choice is checked as a log line under the
        // FirebaseAnalytics tag that names both RateUs and Later.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(l -> l.msg.contains("RateUs") && l.msg.contains("Later")));
    }

    @Test
    public void rateOpensTheStorePageAndStopsThePrompts() {
        RateStarsPop pop = new RateStarsPop(activity, "3days");
        pop.show();
        pop.findViewById(R.id.rate_stars).performClick();

        // The store intent is started through the application context, so it is read from the
        // application's shadow rather than the activity's.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=vpn.secure.vpnproxy.supervpn", store.getDataString());
        // After Rate the key holds 1, the value the test takes to mean the prompt stops.
        assertEquals(1L, prefs.getLong("FIRST_RATE_STAR", 0));
        assertFalse(pop.isShow());
    }
}
