/*
 * Forwards named events with JSON parameters to the analytics SDKs chosen at init. init stores the
 * application and adds the platforms, and starts DataRangers' AppLog when that platform is in the
 * set. track first checks that init has run, then sends each event to Firebase as a Bundle and to
 * AppLog as the raw JSON. Both methods lock the single instance, so a track call never sees init
 * half done.
 */
package analytics;

import android.app.Application;
import android.os.Bundle;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.vt.lib.reporter.enumeration.PlatformType;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Set;
import org.json.JSONObject;
import vpn.secure.vpnproxy.supervpn.ReporterOptions;

/**
 * The one event tracker of the app: every screen reports its named events here, and each event goes to the
 * platforms chosen at init (Firebase Analytics, ByteDance DataRangers). Events before init go nowhere.
 */
public final class AnalyticsTracker {
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    /**
     * An EnumSet ignores duplicates, and init only adds to it, so a second init call widens the
     * set and never narrows it.
     */
    private final Set<PlatformType> platforms = EnumSet.noneOf(PlatformType.class);
    private Application application;

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application, ReporterOptions options, PlatformType... platformTypes) {
        this.application = application;
        platforms.addAll(Arrays.asList(platformTypes));
        if (platforms.contains(PlatformType.PLATFORM_DATARANGERS)) {
            AppLog.init(application, new InitConfig(options.getAppId(), options.getChannel()));
        }
    }

    public synchronized void track(String eventName, JSONObject params) {
        // Without init, events are dropped, not queued.
        if (application == null) {
            return;
        }
        if (platforms.contains(PlatformType.PLATFORM_FIREBASE)) {
            FirebaseAnalytics.getInstance(application).logEvent(eventName, toBundle(params));
        }
        if (platforms.contains(PlatformType.PLATFORM_DATARANGERS)) {
            AppLog.onEventV3(eventName, params);
        }
    }

    private static Bundle toBundle(JSONObject params) {
        Bundle bundle = new Bundle();
        // Null params give Firebase an empty Bundle, while AppLog is still handed the null as it
        // is.
        if (params == null) {
            return bundle;
        }
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Every value is sent as its string form, e.g. {"count":3,"ok":true} gives count="3"
            // and ok="true", and a JSON null arrives as "null".
            bundle.putString(key, String.valueOf(params.opt(key)));
        }
        return bundle;
    }
}
