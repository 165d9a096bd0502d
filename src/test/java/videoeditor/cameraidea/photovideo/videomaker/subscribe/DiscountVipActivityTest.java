package videoeditor.cameraidea.photovideo.videomaker.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.vending.billing.IInAppBillingService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;
import vip.VipEvent;
import vip.VipNavigator;
import vip.VipPreferences;
import vpn.secure.vpnproxy.supervpn.R;

/** The VIP page on the stand-in store: unpaid by default; products and a payment only when the test sets them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiscountVipActivityTest {
    /** The two subscriptions the VIP page offers, as the store describes them. */
    public static final String THREE_MONTHS = "{\"productId\":\"3months_subs_newuser_no_trial_20230411\",\"type\":\"subs\","
            + "\"packageName\":\"vpn.secure.vpnproxy.supervpn\",\"subscriptionOfferDetails\":[{\"offerIdToken\":\"offer-3m\","
            + "\"pricingPhases\":[{\"formattedPrice\":\"$9.99\"}]}]}";
    /**
     * Same shape as THREE_MONTHS. The page reads its yearly price from formattedPrice in the first
     * pricing phase.
     */
    public static final String YEARLY = "{\"productId\":\"vpn_yearly_subs_no_free_trial_20230328\",\"type\":\"subs\","
            + "\"packageName\":\"vpn.secure.vpnproxy.supervpn\",\"subscriptionOfferDetails\":[{\"offerIdToken\":\"offer-1y\","
            + "\"pricingPhases\":[{\"formattedPrice\":\"$29.99\"}]}]}";

    /**
     * Holds every VipEvent posted while the test is registered. Both tests expect it to stay
     * empty, meaning no VIP grant was announced.
     */
    private final List<VipEvent> vipEvents = new ArrayList<>();
    private ActivityController<DiscountVipActivity> page;

    @Subscribe
    public void onVipEvent(VipEvent event) {
        vipEvents.add(event);
    }

    @Before
    public void setUp() {
        BillingManager.instance = null;
        IInAppBillingService.getInstance().reset();
        AppConfig.vipStatus = "no";
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().register(this);
    }

    /**
     * The page is destroyed before the bus and the statics are reset, so it cannot post into state
     * that has already been cleared.
     */
    @After
    public void tearDown() {
        if (page != null) {
            page.destroy();
        }
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
        AppConfig.vipStatus = "no";
        IInAppBillingService.getInstance().reset();
        BillingManager.instance = null;
    }

    /**
     * The page is kept in a field so tearDown can destroy it. The idle lets billing callbacks
     * queued during setup update the views before the test reads them.
     */
    private ActivityController<DiscountVipActivity> openPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscountVipActivity.class)
                .putExtra("source", "Vipicon").putExtra("highPrice", true);
        page = Robolectric.buildActivity(DiscountVipActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return page;
    }

    private DiscountVipActivity openPageOffering(String... products) throws Exception {
        for (String product : products) {
            IInAppBillingService.getInstance().addProduct(product);
        }
        return openPage().get();
    }

    /** "Get it" opens the store's purchase screen; the test then lets it run to its end. */
    private void runPurchaseFlow(DiscountVipActivity page) {
        page.findViewById(R.id.tvGetIt).performClick();
        Intent store = shadowOf(page).getNextStartedActivity();
        assertNotNull("the purchase flow was not started", store);
        assertEquals(ProxyBillingActivity.class.getName(), store.getComponent().getClassName());
        Robolectric.buildActivity(ProxyBillingActivity.class, store).create();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The try-again view exists, VipNavigator still reports no VIP, and no VipEvent arrived.
     */
    private void assertTryAgainAndUnpaid(DiscountVipActivity page) {
        assertNotNull(page.findViewById(R.id.tv_try_again));
        assertFalse(VipNavigator.getInstance().isVip());
        assertTrue(vipEvents.isEmpty());
    }

    @Test
    public void pageListsTheQueriedProductsAndACancelledFlowOffersTryAgain() throws Exception {
        DiscountVipActivity page = openPageOffering(THREE_MONTHS, YEARLY);

        // Each label is the product's formattedPrice plus a period suffix, for example "$9.99"
        // plus " / Three Monthly".
        assertEquals("$9.99 / Three Monthly", ((TextView) page.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals("$29.99 / Year", ((TextView) page.findViewById(R.id.tvYearPrice)).getText().toString());

        runPurchaseFlow(page);

        // An unfinished purchase keeps the page open rather than finishing it.
        assertFalse(page.isFinishing());
        assertTryAgainAndUnpaid(page);
    }

    @Test
    public void vipCheckAtStartupFindsNoPurchaseOnAnUnpaidStore() throws Exception {
        IInAppBillingService.getInstance().addProduct(THREE_MONTHS);
        BillingManager.getInstance(RuntimeEnvironment.getApplication()).init();
        ShadowLooper.idleMainLooper();

        assertFalse(VipNavigator.getInstance().isVip());
        // The default passed is true, so reading false proves the check wrote false under
        // "SP_IS_VIP".
        assertFalse(VipPreferences.preferences.getBoolean("SP_IS_VIP", true));
        assertTrue(vipEvents.isEmpty());
    }
}
