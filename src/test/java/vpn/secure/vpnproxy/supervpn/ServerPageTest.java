package vpn.secure.vpnproxy.supervpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vpn.secure.vpnproxy.supervpn.HomeScreenTest.waitUntil;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import api.ApiServerRule;
import app.servers.ServerListAdapter;
import events.SwitchServerEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Server page: lists the backend's servers, marks the current one, and a tap switches to the picked server. */
@RunWith(RobolectricTestRunner.class)
public class ServerPageTest {

    @Rule
    public ApiServerRule backend = new ApiServerRule();

    public static class SwitchCatcher {
        SwitchServerEvent event;

        @Subscribe
        public void onEvent(SwitchServerEvent event) {
            this.event = event;
        }
    }

    @Test
    public void tappingAServerPostsTheSwitchAndClosesThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServerActivity.class).putExtra("address", "127.0.0.2");
        ServerActivity activity = Robolectric.buildActivity(ServerActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.serverListRv);
        ServerListAdapter adapter = (ServerListAdapter) list.getAdapter();

        waitUntil(() -> adapter.getItemCount() == 4);
        assertTrue(adapter.getServers().get(1).isChecked());
        assertFalse(adapter.getServers().get(0).isChecked());

        SwitchCatcher catcher = new SwitchCatcher();
        EventBus.getDefault().register(catcher);
        try {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.serverItemLayout).performClick();

            assertEquals("127.0.0.3", catcher.event.getServer().getAddress());
            assertTrue(adapter.getServers().get(2).isChecked());
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
    }
}
