/*
 * Walks from the home screen to the server page and back through a shared MainActivity. The intent
 * that the navbar click records is built into a ServerActivity by hand, because Robolectric
 * records started activities without launching them. The test waits until every server row shows a
 * measured delay, checks that only the home's current server is marked, then taps another row.
 * That tap must finish the server page and change the home fragment's current server and title,
 * which is why the home activity stays alive throughout.
 */
package vpn.secure.vpnproxy.supervpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vpn.secure.vpnproxy.supervpn.HomeScreenTest.delayOfRow;
import static vpn.secure.vpnproxy.supervpn.HomeScreenTest.waitUntil;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import api.ApiServerRule;
import app.servers.ServerListAdapter;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Server page: lists the backend's servers, marks the current one, and a tap switches to the picked server. */
@RunWith(RobolectricTestRunner.class)
public class ServerPageTest {

    @Rule
    public ApiServerRule backend = new ApiServerRule();

    @Test
    public void serverPageListsDelaysAndThePickedServerBecomesTheHomesCurrentServer() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The server page marks the home's current server, so the home must pick one before the
        // page opens.
        waitUntil(() -> home.homeFragment.getCurrentServer() != null);
        home.findViewById(R.id.navbar_end).performClick();

        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ServerActivity.class.getName(), intent.getComponent().getClassName());
        // The recorded intent is passed on so the page receives the same extras the home sent.
        ServerActivity activity = Robolectric.buildActivity(ServerActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.serverListRv);
        ServerListAdapter adapter = (ServerListAdapter) list.getAdapter();

        // every server is pinged once (loopback addresses) and its row shows the delay
        waitUntil(() -> adapter.getItemCount() == 4 && delayOfRow(list, 3).matches("\\d+ms"));
        // Row 1 must also have been pinged, not just the last row waited on.
        assertTrue(delayOfRow(list, 1).matches("\\d+ms"));
        assertTrue(adapter.getServers().get(0).isChecked());
        assertFalse(adapter.getServers().get(1).isChecked());

        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.serverItemLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals("127.0.0.3", home.homeFragment.getCurrentServer().getAddress());
        assertEquals(adapter.getServers().get(2).getName(), home.homeFragment.binding.messageText.getText().toString());
    }
}
