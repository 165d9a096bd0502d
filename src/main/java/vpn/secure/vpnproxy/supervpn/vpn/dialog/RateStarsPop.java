/*
 * Asks the user to rate the app, stores the answer in FreeTimePrefs under "FIRST_RATE_STAR", and
 * logs it to "RateUs" with the caller's source tag. "Later" stores a time three days ahead. Rating
 * stores 1, opens the store page for this package and logs "RateStars". "show" is logged from
 * onCreate, when the content is built, not from the constructor.
 */
package vpn.secure.vpnproxy.supervpn.vpn.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import collectionutil.ListUtils;

import com.lxj.xpopup.core.CenterPopupView;

import analytics.AnalyticsTracker;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.FreeTimePrefs;

import vpn.secure.vpnproxy.supervpn.R;

public class RateStarsPop extends CenterPopupView {

    public final Activity activity;
    public final String source;

    public RateStarsPop(Context context, String source) {
        super(context);
        this.activity = ((Activity) context);
        this.source = source;
    }

    public final void trackAction(String  action) {
        try {
            AnalyticsTracker.getInstance().track("RateUs", new JSONObject().put("action", action).put("source", source));
        } catch (JSONException e) {
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.rate_stars_pop;
    }

    @Override
    public final void onCreate() {
        findViewById(R.id.cancle).setOnClickListener(v -> {
            dismiss();
            FreeTimePrefs.getInstance();
            // Ask again in three days
            long later = System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000;
            SharedPreferences prefs = FreeTimePrefs.getInstance().getSp();
            // With no preferences the write is skipped, but the popup still closes and "Later" is
            // still logged.
            if (prefs != null) {
                prefs.edit().putLong("FIRST_RATE_STAR", later).commit();
            }
            trackAction("Later");
        });
        findViewById(R.id.rate_stars).setOnClickListener(v -> {
            FreeTimePrefs.getInstance();
            SharedPreferences prefs = FreeTimePrefs.getInstance().getSp();
            // Here the value is written before dismissing and opening the store, the reverse of
            // the order used by the "Later" button.
            if (prefs != null) {
                prefs.edit().putLong("FIRST_RATE_STAR", 1L).commit();
            }
            dismiss();
            ListUtils.openStore(activity, activity.getPackageName());
            trackAction("RateStars");
        });
        trackAction("show");
    }

}
