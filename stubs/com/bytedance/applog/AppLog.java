// Stand-in for com.bytedance.applog.AppLog (ByteDance DataRangers, not served by the registry): each event
// is written to the log (tag "AppLog") instead of being sent.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;
import org.json.JSONObject;

public final class AppLog {
    private static String appId;

    private AppLog() {
    }

    public static void init(Context context, InitConfig config) {
        appId = config.getAid();
        Log.i("AppLog", "init aid=" + appId + " channel=" + config.getChannel());
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.i("AppLog", "event " + event + " " + (params == null ? "{}" : params.toString()) + " aid=" + appId);
    }
}
