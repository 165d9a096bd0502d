/*
 * Checks that a saved server persists by writing it through one ServerInfoStore and reading it
 * back through another on the same application.
 */
package settings;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import vpn.secure.vpnproxy.supervpn.vpn.bean.ServerInfo;

/** The chosen server survives a restart of the app: the home screen reads it back from the store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerInfoStoreTest {

    @Test
    public void savedServerIsReadBackByANewStore() {
        ServerInfoStore store = new ServerInfoStore(RuntimeEnvironment.getApplication());
        // Before anything is saved, the store returns a ServerInfo whose id is -1, not null.
        assertEquals(-1, store.getServerInfo().getId());

        store.saveServerInfo(new ServerInfo(7, "Tokyo", "JP", "10.8.0.1", "cert", "u", "p", "42", "c-7", "jp.png"));

        // A second store instance is used, so the values must come back through what the first one
        // saved.
        ServerInfo back = new ServerInfoStore(RuntimeEnvironment.getApplication()).getServerInfo();
        assertEquals(7, back.getId());
        assertEquals("Tokyo", back.getName());
        assertEquals("10.8.0.1", back.getAddress());
        assertEquals("42", back.getNetSpeed());
        assertEquals("c-7", back.getConnectId());
    }
}
