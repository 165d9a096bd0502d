package vpn.secure.vpnproxy.supervpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import api.ApiServerRule;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import ui.dialog.ConfirmDialog;
import vpn.secure.vpnproxy.supervpn.common.network.HttpClientManager;

/** Home screen: the server list comes from the backend into the server panel and the home tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Rule
    public ApiServerRule backend = new ApiServerRule();

    @Test
    public void homeShowsTheBackendsServersAndPicksTheFirst() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.serverListRv);

        // The default backend data yields four servers, and the list is filled only after the
        // reply arrives.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);

        assertEquals("United States", activity.homeFragment.binding.messageText.getText().toString());
        assertEquals("127.0.0.1", activity.homeFragment.getCurrentServer().getAddress());
        assertEquals("Version 2.0.2", ((android.widget.TextView) activity.findViewById(R.id.version_tv)).getText().toString());
        // the current server is pinged in the background (ping -c 5 on a loopback address) and its row shows the delay
        waitUntil(() -> delayOfRow(list, 0).matches("\\d+ms"));
    }

    /**
     * Returns an empty string while the row is not bound, so a regex check in waitUntil keeps
     * polling instead of throwing.
     */
    static String delayOfRow(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? "" : ((android.widget.TextView) row.itemView.findViewById(R.id.time_delay_view)).getText().toString();
    }

    @Test
    public void refreshWithTheBackendStoppedIsRetriedThenReportedAsNetworkError() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.serverListRv);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);

        // With the backend stopped, the refresh fails; the test expects the network_error toast
        // while the four rows already loaded stay in the list.
        backend.stop();
        activity.findViewById(R.id.refresh_view).performClick();

        String expected = activity.getString(R.string.network_error);
        waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void unauthorizedAnswerShowsServiceNotAvailable() throws Exception {
        // A server with its own records: an app record naming a different package, and one server.
        // The test expects this to end in the service-not-available dialog.
        ApiServerRule otherApp = new ApiServerRule(Arrays.asList(
                "{\"type\":\"app\",\"packageName\":\"some.other.app\"}",
                "{\"type\":\"server\",\"id\":1,\"name\":\"Germany\",\"region\":\"DE\",\"address\":\"127.0.0.2\",\"vip\":false}"));
        // It is not a @Rule, so it is started here and stopped in the finally block even when an
        // assertion fails.
        otherApp.start();
        try {
            // the app's identity headers are filled in the background once the client exists
            HttpClientManager.Companion.getInstance();
            // Waits for the background fill to finish before MainActivity is built and makes its
            // first request.
            waitUntil(() -> !HttpClientManager.Companion.getPackageName().isEmpty());
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

            // The dialog appears only after the reply is handled off the main thread, hence the
            // polling.
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
            ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(activity.getString(R.string.service_not_available), dialog.messageView.getText().toString());
            RecyclerView list = activity.findViewById(R.id.serverListRv);
            // No server is listed when the answer is refused.
            assertEquals(0, list.getAdapter().getItemCount());
        } finally {
            otherApp.stop();
        }
    }

    static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that becomes true at the
            // last poll still passes.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            try {
                // The pause lets background threads progress; an interrupt is turned into a test
                // failure.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
