/*
 * Robolectric tests that build the help screen and drive it by clicks and by a stored switch. Each
 * test builds its own activities. Nothing is shared between them except the default MMKV store,
 * which the banner test writes before each build.
 */
package vpn.secure.vpnproxy.supervpn.vpn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import com.tencent.mmkv.MMKV;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import vpn.secure.vpnproxy.supervpn.R;

/** The help page: five answers that open one at a time, and the bottom banner behind its switch. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void answersOpenOneAtATimeAndCloseOnASecondTap() {
        // setup() runs the full create, start and resume cycle, so the layout and its click
        // listeners exist before any tap.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        View howToUse = help.findViewById(R.id.how_to_use_expandable);
        View connect = help.findViewById(R.id.connect_vpn_expandable);
        // Each answer starts collapsed.
        assertEquals(View.GONE, howToUse.getVisibility());

        help.findViewById(R.id.how_to_use_layout).performClick();
        assertEquals(View.VISIBLE, howToUse.getVisibility());
        assertTrue(help.findViewById(R.id.how_to_use_iv).isSelected());
        assertEquals(help.getString(R.string.help_how_to_use_a),
                ((TextView) help.findViewById(R.id.how_to_use_answer)).getText().toString());

        // Tapping a second question collapses the open one and clears its arrow's selected state,
        // so only one answer is open at a time.
        help.findViewById(R.id.connect_vpn_layout).performClick();
        assertEquals(View.GONE, howToUse.getVisibility());
        assertFalse(help.findViewById(R.id.how_to_use_iv).isSelected());
        assertEquals(View.VISIBLE, connect.getVisibility());

        // A second tap on the same header closes its own answer again.
        help.findViewById(R.id.connect_vpn_layout).performClick();
        assertEquals(View.GONE, connect.getVisibility());

        help.findViewById(R.id.back_view).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void bottomBannerLoadsOnlyWhenItsSwitchIsOn() {
        // The switch is written before the activity is built, so the screen sees this value when
        // it is set up.
        MMKV.defaultMMKV().encode("adHelpBottomSwitch", false);
        HelpActivity off = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Running the main looper lets any banner load posted during setup finish before the count
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        AdView offBanner = (AdView) ((ViewGroup) off.findViewById(R.id.ad_container)).getChildAt(0);
        // The banner is the first child of ad_container; with the switch off it holds no views,
        // and with it on it holds one.
        assertEquals(0, offBanner.getChildCount());

        MMKV.defaultMMKV().encode("adHelpBottomSwitch", true);
        HelpActivity on = Robolectric.buildActivity(HelpActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AdView onBanner = (AdView) ((ViewGroup) on.findViewById(R.id.ad_container)).getChildAt(0);
        assertEquals(1, onBanner.getChildCount());
    }
}
