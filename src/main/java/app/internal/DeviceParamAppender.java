/*
 * Builds a copy of a URL with device, app and identity query parameters appended, taking each
 * value from a JSON object or, when none is given, from the core's parameter store through
 * getParam. appendDeviceParams gathers candidates into a map, then adds only keys the URL does not
 * already carry and whose values are non-empty. Screen resolution and density are cached in static
 * AppConfig fields after the first successful read, so later calls reuse them. Some identifiers
 * are sent only at log level L0, and mac_address and uuid also need the install-started flag.
 */
package app.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bytedance.applog.Level;
import com.bytedance.bdtracker.v4_2;

import config.AppConfig;
import tracker.TrackerTags;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class DeviceParamAppender {
    public final AppCore kernel;
    /**
     * Each entry maps a lookup key to its query-parameter name and expected type; for example
     * install_id is read and sent as iid, and app_version as version_name. Integer values are
     * turned into text with toString before being appended.
     */
    public static final ParamSpec[] paramSpecs = {
            new ParamSpec("aid", "aid", String.class),
            new ParamSpec("google_aid", "google_aid", String.class),
            new ParamSpec("carrier", "carrier", String.class),
            new ParamSpec("mcc_mnc", "mcc_mnc", String.class),
            new ParamSpec("sim_region", "sim_region", String.class),
            new ParamSpec("device_id", "device_id", String.class),
            new ParamSpec("bd_did", "bd_did", String.class),
            new ParamSpec("install_id", "iid", String.class),
            new ParamSpec("clientudid", "clientudid", String.class),
            new ParamSpec("app_name", "app_name", String.class),
            new ParamSpec("app_version", "version_name", String.class),
            new ParamSpec("version_code", "version_code", Integer.class),
            new ParamSpec("manifest_version_code", "manifest_version_code", Integer.class),
            new ParamSpec("update_version_code", "update_version_code", Integer.class),
            new ParamSpec("sdk_version_code", "sdk_version_code", Integer.class)
    };

    public DeviceParamAppender(AppCore core) {
        kernel = core;
    }

    /**
     * Returns str unchanged when the core has no context or str is empty; otherwise returns the
     * rebuilt URL string. jSONObject may be null, in which case every value comes from the
     * parameter store, or is null when the core is disabled.
     */
    public final String appendDeviceParams(JSONObject jSONObject, String str, Level logLevel) {
        if (kernel.context == null || TextUtils.isEmpty(str)) {
            return str;
        } else {
            Uri oldUri = Uri.parse(str);
            // Names already in the URL are captured first, so the final loop never overwrites or
            // duplicates a parameter the caller supplied.
            Set<String> queryParameterNames = oldUri.getQueryParameterNames();
            Uri.Builder newUriBuilder = oldUri.buildUpon();
            HashMap<String, String> dataMap = new HashMap<>();
            Context context = kernel.context;
            if (context != null) {
                // The millisecond timestamp at call time makes each built URL differ even for
                // identical inputs.
                dataMap.put("_rticket", String.valueOf(System.currentTimeMillis()));
                dataMap.put("device_platform", "android");
                dataMap.put("ssmix", "a");
                // Resolution is computed once and cached as width*height, e.g. 1080*2340; if
                // either dimension is zero nothing is cached, no resolution is sent, and the
                // lookup repeats on the next call.
                if (TextUtils.isEmpty(AppConfig.resolution)) {
                    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                    int scalingWidth = 0;
                    if (displayMetrics == null) {
                        scalingWidth = 0;
                    } else {
                        scalingWidth = displayMetrics.widthPixels;
                    }
                    int scalingHeight = 0;
                    DisplayMetrics displayMetrics2 = context.getResources().getDisplayMetrics();

                    if (displayMetrics2 == null) {
                        scalingHeight = 0;
                    } else {
                        scalingHeight = displayMetrics2.heightPixels;
                    }
                    if (scalingWidth > 0 && scalingHeight > 0) {
                        AppConfig.resolution = scalingWidth + "*" + scalingHeight;
                    }
                }
                String str2 = AppConfig.resolution;
                if (!TextUtils.isEmpty(str2)) {
                    dataMap.put("resolution", str2);
                }
                // -1 marks density as not yet read; a value of 0 or below is cached after reading
                // but never sent as dpi.
                if (AppConfig.densityDpi == -1) {
                    AppConfig.densityDpi = context.getApplicationContext().getResources().getDisplayMetrics().densityDpi;
                }
                int i = AppConfig.densityDpi;
                if (i > 0) {
                    dataMap.put("dpi", String.valueOf(i));
                }
                dataMap.put("device_type", Build.MODEL);
                dataMap.put("device_brand", Build.BRAND);
                dataMap.put("language", context.getResources().getConfiguration().locale.getLanguage());
                dataMap.put("os_api", String.valueOf(Build.VERSION.SDK_INT));
                String str3 = Build.VERSION.RELEASE;
                // Release strings longer than 10 characters are cut to their first 10.
                if (str3 != null && str3.length() > 10) {
                    str3 = str3.substring(0, 10);
                }
                dataMap.put("os_version", str3);
                String accessValue = v4_2.b(context, false);
                if (!TextUtils.isEmpty(accessValue)) {
                    dataMap.put("ac", accessValue);
                }
                // The bound 15 equals the number of paramSpecs entries; the default is null, so a
                // missing key or a failed cast leaves that parameter out.
                for (int i2 = 0; i2 < 15; i2++) {
                    ParamSpec paramSpec = paramSpecs[i2];
                    Object param
                            = getParam(jSONObject, paramSpec.sourceKey, null, paramSpec.valueType);
                    if (param != null) {
                        dataMap.put(paramSpec.targetKey, param.toString());
                    }
                }
                // tweaked_channel takes precedence and channel is the fallback; when both are
                // empty no channel is sent.
                String channel = (String)getParam(jSONObject,
                                                  "tweaked_channel", "", String.class);
                if (TextUtils.isEmpty(channel)) {
                    channel = (String)getParam(jSONObject,
                                               "channel", "", String.class);
                }
                if (!TextUtils.isEmpty(channel)) {
                    dataMap.put("channel", channel);
                }
                String cdid = (String)getParam(jSONObject, "cdid", null, String.class);
                if (!TextUtils.isEmpty(cdid)) {
                    dataMap.put("cdid", cdid);
                }
                // The static flag is checked first, and the stored _install_started_v2 preference,
                // defaulting to false, is read only when that flag is false.
                boolean sharedPrefs_install_started_v2 = InstallState.installStarted;
                if (!sharedPrefs_install_started_v2) {
                    sharedPrefs_install_started_v2 = ((SharedPreferences) InstallState.prefs.get(context))
                            .getBoolean("_install_started_v2", false);
                }
                List<String> tags = TrackerTags.tags;
                // At L0 only: mac_address and uuid are added once install has started, the uuid
                // only if DeviceUtils.isValidUdid accepts it, while aliyun_uuid is added at L0
                // regardless of the flag.
                if (logLevel == Level.L0) {
                    if (sharedPrefs_install_started_v2) {
                        String macPropertyValue = (String)getParam(jSONObject, "mc", null, String.class);
                        String uuidValue = (String)getParam(jSONObject, "udid", null, String.class);
                        if (!TextUtils.isEmpty(macPropertyValue)) {
                            dataMap.put("mac_address", macPropertyValue);
                        }
                        if (DeviceUtils.isValidUdid(uuidValue)) {
                            dataMap.put("uuid", uuidValue);
                        }
                    }
                    String aliyunValue = (String)getParam(jSONObject, "aliyun_uuid", null, String.class);
                    if (!TextUtils.isEmpty(aliyunValue)) {
                        dataMap.put("aliyun_uuid", aliyunValue);
                    }
                }
                // build_serial is sent at every log level when non-empty; openudid below is
                // limited to L0.
                String buildSerial = (String)getParam(jSONObject, "build_serial", null, String.class);
                if (!TextUtils.isEmpty(buildSerial)) {
                    dataMap.put("build_serial", buildSerial);
                }
                if (logLevel == Level.L0) {
                    String openUdid = (String)getParam(jSONObject, "openudid", null, String.class);
                    if (!TextUtils.isEmpty(openUdid)) {
                        dataMap.put("openudid", openUdid);
                    }
                }
                kernel.getClass();
            }
            // HashMap iteration order is unspecified, so the order of the appended parameters is
            // not fixed.
            for (Map.Entry<String, String> entry : dataMap.entrySet()) {
                String k = entry.getKey();
                String v = entry.getValue();
                if (!queryParameterNames.contains(k) && !TextUtils.isEmpty(v)) {
                    newUriBuilder.appendQueryParameter(k, entry.getValue());
                }
            }
            return newUriBuilder.build().toString();
        }
    }

    // Without a JSON source the value is looked up in the core's parameter store.
    public final Object getParam(JSONObject jSONObject, String str, String str2, Class<?> cls) {
        // With a JSON source, the value under str is cast to cls; a missing key, a null cls or a
        // failed cast, which is logged as error 11, yields the default str2. Without JSON, a
        // disabled core returns null rather than str2.
        Object obj = null;
        if (jSONObject == null) {
            AppCore aVar = this.kernel;
            if (!aVar.isDisabled()) {
                return aVar.paramStore.get(str, str2, cls);
            }
            return null;
        }
        Object opt = jSONObject.opt(str);
        if (!(opt == null || cls == null)) {
            try {
                obj = cls.cast(opt);
            } catch (Throwable th) {
                kernel.logger.error(11,
                          "Cast type failed.",
                          th);
            }
        }
        return obj == null ? str2 : obj;
    }

    /**
     * Immutable triple used by appendDeviceParams: sourceKey for the lookup, targetKey for the
     * query name, valueType for the cast in getParam.
     */
    public static final class ParamSpec {
        public final Class<?> valueType;
        public final String sourceKey;
        public final String targetKey;

        /**
         * Arguments come in the order source key, target key, type, matching the paramSpecs
         * entries.
         */
        public ParamSpec(String str, String str2, Class<?> cls) {
            sourceKey = str;
            targetKey = str2;
            valueType = cls;
        }
    } // end class ParamSpec

} // end class DeviceParamAppender
