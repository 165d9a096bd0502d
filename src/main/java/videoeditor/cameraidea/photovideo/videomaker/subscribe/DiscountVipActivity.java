/*
 * Shows a discounted subscription page and reacts to billing results. start() checks the list of
 * live activities to decide whether a new page must be launched, and onCreate wires the views,
 * countdown, event bus and BillingManager. The purchase callbacks update the two product fields,
 * show popups and log each outcome through trackPurchaseResult. onSkuListChanged must have filled
 * threeMonthsProduct before a retry can relaunch billing for it, and onDestroy undoes the
 * registrations made in onCreate. For non-VIP users, onStart loads an interstitial whose listener
 * can finish the page.
 */
package videoeditor.cameraidea.photovideo.videomaker.subscribe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.VipPageHelper;

import vip.ClosePopupListener;
import vip.DiscountManager;
import vip.PurchaseClickListener;
import vip.PurchaseRunnable;
import vip.VipEvent;
import vip.VipNavigator;
import vip.ViewClickListener;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import ads.AdStateHolder;

import analytics.AnalyticsTracker;

import config.AppConfig;

import app.billing.SkuDetails2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import vpn.secure.vpnproxy.supervpn.R;

import tracker.ActivityTracker;

public class DiscountVipActivity extends AppCompatActivity implements VipPop.TryAgainListener, BillingManager.PurchaseUpdateListener {
    public VipPop vipPop;
    public VipPageHelper helper;
    public List<SkuDetails2> products;
    public SkuDetails2 yearlyProduct;
    public SkuDetails2 threeMonthsProduct;
    public TextView getItBtn;

    public String source;


    /**
     * Product ids are matched exactly against SkuDetails2.getProductId() in onSkuListChanged to
     * pick the two offers.
     */
    private static final String THREE_MONTH_SKU = "3months_subs_newuser_no_trial_20230411";
    private static final String YEAR_SUBS = "vpn_yearly_subs_no_free_trial_20230328";

    /**
     * Launches this page unless the first live activity found is already a DiscountVipActivity, so
     * repeated calls do not stack copies; source and highPrice travel as intent extras read in
     * onCreate.
     */
    public static void start(Context context, String source, boolean highPrice) {
        Activity activity = null, topActivity = null;
        LinkedList<Activity> activities = new LinkedList<>();
        // When the tracker is still empty, its list is seeded from the activity thread's records
        // so later calls can use the tracker directly.
        if (ActivityTracker.instance.activities.isEmpty()) {
            // No tracked activities yet: read the activity records of the activity thread by reflection
            try {
                final Object topActivityByReflect = ActivityTracker.getTopActivity();
                if (topActivityByReflect != null) {
                    final Field mActivitiesField = topActivityByReflect.getClass().getDeclaredField("mActivities");
                    mActivitiesField.setAccessible(true);
                    Object mActivities = mActivitiesField.get(topActivityByReflect);
                    if (mActivities instanceof Map) {
                        // Each record's activity is put at the front of the list, reversing map
                        // order, except the first record found not paused, which is held aside as
                        // topActivity.
                        for (Object activityRecord : ((Map<?, ?>) mActivities).values()) {
                            Class<?> activityRecordClass = activityRecord.getClass();
                            final Field activityField = activityRecordClass.getDeclaredField("activity");
                            activityField.setAccessible(true);
                            Activity o = (Activity) activityField.get(activityRecord);
                            // Only the first non-paused record is taken as top; once topActivity
                            // is set, later non-paused records go into the list like the rest.
                            if (topActivity == null) {
                                final Field pausedField = activityRecordClass.getDeclaredField("paused");
                                pausedField.setAccessible(true);
                                if (!pausedField.getBoolean(activityRecord)) {
                                    topActivity = o;
                                    continue;
                                }
                            }
                            activities.addFirst(o);
                        }
                    }
                }
            } catch (Exception e) {
                // A failure part-way keeps whatever records were already collected, and a top
                // activity already found is still added below.
                Log.e("UtilsActivityLifecycle", "getActivitiesByReflect: " + e.getMessage());
            }

            // The top activity goes in front of everything: records A paused, B running, C paused
            // in map order give [A], then top B, then [C, A], and finally [B, C, A].
            if (topActivity != null) {
                activities.addFirst(topActivity);
            }

            // The tracker list is filled and then copied back, so both branches leave activities
            // holding the tracker's contents.
            ActivityTracker.instance.activities.addAll(activities);
            activities.clear();
            activities.addAll(ActivityTracker.instance.activities);

        } else
            activities.addAll(ActivityTracker.instance.activities);

        // Picks the first entry that is non-null and neither finishing nor destroyed; if none
        // qualifies, activity stays null and the page is launched.
        for (Activity activity1 : activities) {
            if (activity1 == null || activity1.isFinishing() || activity1.isDestroyed()) continue;
            else {
                activity = activity1;
                break;
            }
        }

        // Comparing the simple class name rather than the class means any class named
        // DiscountVipActivity counts as already showing.
        if (activity == null || !activity.getClass().getSimpleName().equals("DiscountVipActivity")) {
            Intent intent = new Intent(context, DiscountVipActivity.class);
            intent.putExtra("source", source);
            intent.putExtra("highPrice", highPrice);
            context.startActivity(intent);
        }
    }

    /**
     * Logs one purchase outcome: a code of 0 leaves GoogleCode out and a null fee leaves fee out,
     * while an empty fee string is still written. A JSONException only prints its stack trace and
     * drops the event.
     */
    public final void trackPurchaseResult(String fee, int code, boolean success) {
        try {
            JSONObject o = new JSONObject();
            o.put("success", success);
            o.put("source", source);
            if (code != 0)
                o.put("GoogleCode", code);
            if (fee != null)
                o.put("fee", fee);
            AnalyticsTracker.getInstance().track("VipPageActivityPurchaseResult", o);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPurchaseSuccess() {

        PopupInfo popupOption = new PopupInfo();
        popupOption.isDismissOnTouchOutside = false;
        final BasePopupView popupView = new VipPurchaseSuccessPop(this);
        popupView.popupInfo = popupOption;
        popupView.show();
        if (threeMonthsProduct != null) {
            // The logged fee is the price of the first phase of the first offer, and it is logged
            // only when the three-month product was loaded.
            trackPurchaseResult(threeMonthsProduct.getOfferDetails().get(0).getPricing().getPhases().get(0).getPrice(), 0, true);

        }

        // This is the same button-to-label swap that onCreate makes for users already marked VIP.
        getItBtn.setVisibility(View.GONE);

        findViewById(R.id.tv_bottom_vip).setVisibility(View.VISIBLE);

    }

    @Override
    public final void onSkuListChanged(ArrayList<SkuDetails2> list) {
        this.products = list;

        // Each field is reset to null before searching, so a list lacking that id clears a product
        // from an earlier list; the first matching entry wins.
        this.threeMonthsProduct = null;
        for (SkuDetails2 product : list) {
            if (product.getProductId().equals(THREE_MONTH_SKU)) {
                this.threeMonthsProduct = product;
                break;
            }
        }

        this.yearlyProduct = null;
        for (SkuDetails2 product : list) {
            if (product.getProductId().equals(YEAR_SUBS)) {
                this.yearlyProduct = product;
                break;
            }
        }

        // runOnUiThread runs the runnable at once when already on the main thread and posts it
        // otherwise, so PurchaseRunnable's work lands on the main thread.
        runOnUiThread(new PurchaseRunnable(this));
    }

    @Override
    public final void onPurchaseCancelled() {

        // A fresh Retry popup is built for every cancellation, replacing vipPop; its try-again
        // callback comes back to onTryAgain.
        vipPop = new VipPop(this);
        vipPop.setContent(VipPop.VipPopType.Retry);

        PopupInfo popupOption = new PopupInfo();
        BasePopupView popupView = vipPop;
        popupView.popupInfo = popupOption;
        popupView.show();
        vipPop.setOnTryAgin(this);
        // Cancellation is logged as a failure with code 1001; the empty fee is still written
        // because only null is skipped.
        trackPurchaseResult("", 1001, false);

    }


    @Override
    public final void onPurchaseError(int errorCode) {
        // The error code is passed through, so it appears as GoogleCode unless it is 0.
        trackPurchaseResult("", errorCode, false);
        AnalyticsTracker.getInstance().track("VipPagePopUpGoogleDecline", new JSONObject());
        PopupInfo popupOption = new PopupInfo();
        final BasePopupView popupView = new VipDeclinedPop(this);
        popupView.popupInfo = popupOption;
        popupView.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // source feeds every analytics event this page logs, including the enter event at the end
        // of onCreate.
        this.source = getIntent().getStringExtra("source");
        Window window = getWindow();
        View decorView = window.getDecorView();
        // 设置App内容全屏显示，但状态栏和导航栏依然显示
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(R.layout.activity_discount_subcribe);

        getItBtn = findViewById(R.id.tvGetIt);


        EventBus.getDefault().register(this);
        findViewById(R.id.vip_iv_close).setOnClickListener(new ViewClickListener(this));
        DiscountManager.instance.countdown.observe(this, new ClosePopupListener(this));
        getItBtn.setOnClickListener(new PurchaseClickListener(this));
        // Users already recorded as VIP see the bottom label instead of the purchase button.
        if (AppConfig.vipStatus.equals("yes")) {
            getItBtn.setVisibility(View.GONE);
            findViewById(R.id.tv_bottom_vip).setVisibility(View.VISIBLE);
        }

        //由于屏幕高度的原因，顶部排版过于紧密，需要动态调下顶部按钮位置
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        {
            int height = displayMetrics.heightPixels;
            // At density 2.75, dpToPx(800) is 2200, so a screen 2000 px tall takes the tighter
            // margins below while a 2400 px one keeps the layout's own.
            if (height < dpToPx(800)) {
                setTopMargin(findViewById(R.id.title_view), dpToPx(80));
                setTopMargin(findViewById(R.id.unlock_all_servers), dpToPx(30));
                setTopMargin(findViewById(R.id.price_layout), dpToPx(30));
                setTopMargin(findViewById(R.id.button_layout), dpToPx(25));
            }

        }
        TextView mRawPriceTv = findViewById(R.id.tvRaw);
        mRawPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The highPrice extra from start() picks which struck-through original price is shown;
        // without the extra the lower text is used.
        String rawPrice = getIntent().getBooleanExtra("highPrice", false) ? "$ 29.97/ Three Monthly" : "$ 14.97/ Three Monthly";
        mRawPriceTv.setText(rawPrice);

        this.source = getIntent().getStringExtra("source");

        helper = new VipPageHelper(this);

        // The listener is added before init() so this activity is already registered for any
        // callback that init() leads to, such as onSkuListChanged.
        BillingManager.getInstance(getApplicationContext()).addPurchaseUpdateListener(this);
        BillingManager.getInstance(getApplicationContext()).init();

        try {
            JSONObject o = new JSONObject();
            o.put("isVip", VipNavigator.getInstance().isVip());
            o.put("source", source);
            AnalyticsTracker.getInstance().track("VipPageActivityEnter", o);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes both registrations made in onCreate so neither the event bus nor BillingManager
        // calls into this destroyed activity.
        EventBus.getDefault().unregister(this);
        BillingManager.getInstance(getApplicationContext()).removePurchaseUpdateListener(this);
        BillingManager.getInstance(getApplicationContext());
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // No interstitial is loaded for VIP users or while an ad is already showing; otherwise
        // this runs on every start, including returns to the page.
        if (VipNavigator.getInstance().isVip()) {
            return;
        }
        if (AdStateHolder.getInstance().isAdShowing()) {
            return;
        }
        AdStateHolder.getInstance().loadInterstitialAd(new AdStateHolder.InterstitialAdListener() {
            @Override
            public final void showConfirmDialog() {
                androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(DiscountVipActivity.this);
                final View view = View.inflate(DiscountVipActivity.this, R.layout.dialog_vip_confirm, null);
                dialogBuilder.setView(view);
                final androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
                dialog.setContentView(view);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Confirming tells AdStateHolder the dialog was shown and then finishes
                        // the page; the dialog is dismissed after finish() is requested.
                        AdStateHolder.getInstance().onDialogShow();
                        finish();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public final void onCancel() {
                // Cancelling the ad flow also closes the page.
                finish();
            }
        });

        AdStateHolder.getInstance().preload();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipEvent(VipEvent vipEvent) {
        // The MAIN thread mode lets this handler finish the activity directly; a "yes" value stops
        // the discount countdown before closing the page.
        if (vipEvent.getValue().equals("yes")) {
            DiscountManager.instance.stop();
            this.finish();
        } else if (vipEvent.getValue().equals("no")) {
            BillingManager.getInstance(getApplicationContext());
        }
    }

    /**
     * Converts with the system display density and adds 0.5 before truncating, so the result
     * rounds to the nearest pixel: 30 dp at density 2.625 is 78.75, plus 0.5 gives 79.25, which
     * truncates to 79.
     */
    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static void setTopMargin(View view, int topMarginInPixels) {
        // Views whose layout params carry no margins are left unchanged; for the others, the left,
        // right and bottom margins are set to 0 along with the new top margin.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // 设置顶部外边距为指定的像素值
            params.setMargins(0, topMarginInPixels, 0, 0);
            view.requestLayout(); // 通知View重新布局
        }
    }

    @Override
    public final void onTryAgain(VipPop.VipPopType vipPopType) {
        // Only the Retry popup relaunches billing, and always for the three-month product, which
        // is null if no list containing it has arrived.
        if (vipPopType.equals(VipPop.VipPopType.Retry)) {
            BillingManager.getInstance(getApplicationContext()).launchBillingFlow(this, threeMonthsProduct);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
