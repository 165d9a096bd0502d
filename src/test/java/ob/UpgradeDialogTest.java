/*
 * Tests the home screen's update check by putting a JSON value under the remote-config default
 * "app_version", starting MainActivity, running the main looper and then inspecting the newest
 * dialog. homeWith drives each start-up and returns that dialog.
 * updateOpensTheStoreAndLeavesTheDialogShowing taps Update and checks the store link. Each test
 * then compares the dialog's kind, the visibility of its Later button, and whether it stays open
 * after Update.
 */
package ob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import api.ApiServerRule;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.util.Collections;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import vpn.secure.vpnproxy.supervpn.MainActivity;
import vpn.secure.vpnproxy.supervpn.R;

/**
 * The update check on the home screen: remote config "app_version" against the app's version code
 * (202) decides between a forced update, an optional one, or none.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogTest {
    @ClassRule
    public static ApiServerRule server = new ApiServerRule();

    /**
     * The defaults must be set before the activity is built so the start-up check reads them. The
     * reset makes getLatestDialog report only a dialog from this start, and the idle runs the
     * posted work that shows it. The result may be some other dialog, or none at all, which is why
     * the no-update test checks it with instanceof.
     */
    private Dialog homeWith(String appVersion) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("app_version", appVersion));
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Pops the next activity start the application recorded, or null once the queue is empty.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Starts left by the start-up are drained first so the next start seen is the one from the
     * tap. The return value is true when the dialog outlives the tap, as a forced update requires,
     * and false when the tap closes an optional one.
     */
    private boolean updateOpensTheStoreAndLeavesTheDialogShowing(UpgradeDialog dialog) {
        while (nextStarted() != null) {
            // drop what the start-up opened
        }
        dialog.findViewById(R.id.upgrade_update).performClick();
        assertEquals("market://details?id=vpn.secure.vpnproxy.supervpn", nextStarted().getDataString());
        return dialog.isShowing();
    }

    @Test
    public void belowTheForcedVersionTheDialogStaysUntilTheUserUpdates() {
        UpgradeDialog dialog = (UpgradeDialog) homeWith(
                "{\"latestVersion\":300,\"forceUpgradeVersion\":250,\"latestVersionName\":\"3.0.0\"}");
        // 202 is below forceUpgradeVersion 250, so the dialog is forced (kind 1), shows
        // latestVersionName, and hides Later.
        assertEquals(1, dialog.getKind());
        assertTrue(((TextView) dialog.findViewById(R.id.upgrade_message)).getText().toString().contains("3.0.0"));
        assertEquals(View.GONE, dialog.findViewById(R.id.upgrade_later).getVisibility());

        assertTrue(updateOpensTheStoreAndLeavesTheDialogShowing(dialog));
    }

    @Test
    public void belowTheLatestVersionTheUpdateIsOptional() {
        UpgradeDialog dialog = (UpgradeDialog) homeWith(
                "{\"latestVersion\":300,\"forceUpgradeVersion\":100,\"latestVersionName\":\"3.0.0\"}");
        // 202 is at least forceUpgradeVersion 100 but below latestVersion 300, so the update is
        // optional (kind 2) and Later is offered.
        assertEquals(2, dialog.getKind());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.upgrade_later).getVisibility());
        assertFalse(updateOpensTheStoreAndLeavesTheDialogShowing(dialog));
    }

    @Test
    public void atTheLatestVersionNoDialogShows() {
        // latestVersion equals the version code 202, so no UpgradeDialog appears.
        Dialog dialog = homeWith("{\"latestVersion\":202,\"forceUpgradeVersion\":100,\"latestVersionName\":\"2.0.2\"}");
        assertFalse(dialog instanceof UpgradeDialog);
    }
}
