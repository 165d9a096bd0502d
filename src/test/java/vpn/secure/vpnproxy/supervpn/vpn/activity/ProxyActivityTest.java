/*
 * Tests for the per-app routing screen on a package manager seeded with four fake apps. Before
 * each test, install() registers the apps through Robolectric's package manager shadow. Each test
 * then opens the screen with open(), which waits for the list built off the main thread, taps rows
 * through tap(), and presses back. The test then reads what was stored from FreeTimePrefs'
 * SharedPreferences. item() and listed() look rows up by package name in the adapter's items.
 */
package vpn.secure.vpnproxy.supervpn.vpn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import java.util.Arrays;
import java.util.HashSet;
import model.AppItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prefs.FreeTimePrefs;
import proxy.ProxyConfigWriter;

/** Per-app routing as a new user meets it, with a few apps installed. */
@RunWith(RobolectricTestRunner.class)
public class ProxyActivityTest {

    /**
     * Fixed package names let the tests find rows and compare the stored sets.
     */
    private static final String MAPS = "com.example.maps";
    private static final String CHAT = "com.example.chat";
    private static final String NEWS = "com.example.news";

    /**
     * Builds a minimal PackageInfo whose requested permissions decide whether the screen lists the
     * app.
     */
    private static void install(String packageName, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * The preferences where the screen stores its mode and its two app sets.
     */
    private static SharedPreferences prefs() {
        return FreeTimePrefs.getInstance().getSp();
    }

    /** Opens the screen and waits for its app list to be built off the main thread. */
    private static ProxyActivity open() throws InterruptedException {
        ProxyActivity activity = Robolectric.buildActivity(ProxyActivity.class).setup().get();
        // The loop polls at most 200 times at 25 ms, about 5 seconds, and stops once the list is
        // non-empty. If the list stays empty, it returns anyway and the later lookups fail.
        for (int i = 0; i < 200 && (activity.getAdapter().getItems() == null || activity.getAdapter().getItems().isEmpty()); i++) {
            // The sleep gives the background build time to run, and idle() then runs whatever it
            // posted to the main thread.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static AppItem item(ProxyActivity activity, String packageName) {
        for (AppItem item : activity.getAdapter().getItems()) {
            if (item.getPackageName().equals(packageName)) return item;
        }
        // Failing with the package name shows which expected app was absent from the list.
        throw new AssertionError(packageName + " not listed");
    }

    private static void tap(ProxyActivity activity, String packageName) {
        int position = activity.getAdapter().getItems().indexOf(item(activity, packageName));
        // The RecyclerView is measured and laid out at a phone-sized area so that it binds view
        // holders. Without this, findViewHolderForAdapterPosition has none to return.
        activity.getBinding().appList.measure(0, 0);
        activity.getBinding().appList.layout(0, 0, 1080, 1920);
        activity.getBinding().appList.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Before
    public void installApps() {
        // Three apps request network permissions and one requests only CAMERA, which lets the
        // tests check the listing rule.
        install(MAPS, "android.permission.INTERNET");
        install(CHAT, "android.permission.ACCESS_NETWORK_STATE");
        install(NEWS, "android.permission.INTERNET");
        install("com.example.offline", "android.permission.CAMERA");
    }

    @Test
    public void appsTickedOffInCustomModeAreStoredAndShownTickedOffOnReopen() throws Exception {
        ProxyActivity activity = open();
        activity.getBinding().customMode.performClick();
        assertEquals(View.VISIBLE, activity.getBinding().appList.getVisibility());
        // Apps that request network access are listed (the app itself among them); others are not.
        HashSet<String> listed = listed(activity);
        assertTrue(listed.containsAll(Arrays.asList(MAPS, CHAT, NEWS)));
        assertFalse(listed.contains("com.example.offline"));
        // The counter reads "(ticked/listed)". Every listed app starts ticked: with n = 4 it reads
        // "(4/4)", and after two taps "(2/4)".
        int n = listed.size();
        assertEquals("(" + n + "/" + n + ")", activity.getBinding().appSelNum.getText().toString());
        tap(activity, MAPS);
        tap(activity, CHAT);
        assertEquals("(" + (n - 2) + "/" + n + ")", activity.getBinding().appSelNum.getText().toString());

        // Pressing back is what writes the mode and the sets, so the stored values are read only
        // after it.
        activity.onBackPressed();
        assertEquals(1, prefs().getInt("PROXY_CUSTOM_MODE", 0));
        assertEquals(new HashSet<>(Arrays.asList(MAPS, CHAT)), prefs().getStringSet("APP_LIST_IGNORE", null));
        // The same unticked set is also stored under ProxyConfigWriter's disallowed-apps key.
        assertEquals(new HashSet<>(Arrays.asList(MAPS, CHAT)),
                prefs().getStringSet(ProxyConfigWriter.KEY_DISALLOWED_APPS, null));

        // A fresh activity reads the stored mode and ignore set, so the ticks survive reopening.
        ProxyActivity again = open();
        assertTrue(again.getCustomMode());
        assertFalse(item(again, MAPS).isSelected());
        assertFalse(item(again, CHAT).isSelected());
        assertTrue(item(again, NEWS).isSelected());
        assertEquals("(" + (n - 2) + "/" + n + ")", again.getBinding().appSelNum.getText().toString());
    }

    @Test
    public void globalModeHidesTheListAndLeavesNoAppOut() throws Exception {
        ProxyActivity activity = open();
        assertFalse(activity.getCustomMode());
        assertEquals(View.GONE, activity.getBinding().appList.getVisibility());
        activity.getBinding().customMode.performClick();
        // NEWS is unticked in custom mode before the user switches back to global.
        tap(activity, NEWS);
        activity.getBinding().globalMode.performClick();
        assertEquals(View.GONE, activity.getBinding().appList.getVisibility());

        activity.onBackPressed();
        // The default of -1 makes a missing key fail here; global mode is stored as 0.
        assertEquals(0, prefs().getInt("PROXY_CUSTOM_MODE", -1));
        // In global mode the ignore set still keeps the custom choice, but the disallowed set is
        // empty, so no app is left out of the route.
        assertEquals(new HashSet<>(Arrays.asList(NEWS)), prefs().getStringSet("APP_LIST_IGNORE", null));
        assertTrue(prefs().getStringSet(ProxyConfigWriter.KEY_DISALLOWED_APPS, null).isEmpty());
    }

    private static HashSet<String> listed(ProxyActivity activity) {
        // The names are collected into a set so the checks ignore list order.
        HashSet<String> names = new HashSet<>();
        for (AppItem item : activity.getAdapter().getItems()) names.add(item.getPackageName());
        return names;
    }
}
