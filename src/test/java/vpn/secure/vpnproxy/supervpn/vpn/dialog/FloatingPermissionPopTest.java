/*
 * Robolectric test of the overlay-permission dialog. shownPop builds a new host activity and shows
 * a new pop with a callback that counts confirms, and the test then clicks one button on each of
 * two pops.
 */
package vpn.secure.vpnproxy.supervpn.vpn.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import vip.ActionCallback;
import vpn.secure.vpnproxy.supervpn.R;

/** The overlay-permission prompt: only Grant goes on to the permission; both buttons close it. */
@RunWith(RobolectricTestRunner.class)
public class FloatingPermissionPopTest {
    /**
     * JUnit makes a new test instance for each test, so the count starts at 0. Both pops in the
     * test share it, so after Grant the expected total is 1.
     */
    private int confirmed;

    private FloatingPermissionPop shownPop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FloatingPermissionPop pop = new FloatingPermissionPop(activity, new ActionCallback() {
            @Override
            public void onConfirm() {
                confirmed++;
            }

            @Override
            public void onCancel() {
            }
        });
        pop.show();
        return pop;
    }

    @Test
    public void onlyGrantGoesOnToThePermissionAndBothButtonsClose() {
        FloatingPermissionPop cancelled = shownPop();
        cancelled.findViewById(R.id.cancle).performClick();
        assertFalse(cancelled.isShow());
        assertEquals(0, confirmed);

        FloatingPermissionPop granted = shownPop();
        // The Grant button carries the id rate_stars.
        granted.findViewById(R.id.rate_stars).performClick();
        assertFalse(granted.isShow());
        assertEquals(1, confirmed);
    }
}
