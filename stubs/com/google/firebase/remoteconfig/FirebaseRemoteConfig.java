// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase, not served by the registry).
// There is no Firebase backend here: the values served are the defaults the app sets (setDefaultsAsync, e.g.
// from R.xml.remote_config_defaults, a <defaultsMap> of <entry><key/><value/></entry>), and fetch /
// fetchAndActivate complete successfully without bringing new values. Getters of a key without a value give
// the Firebase static defaults ("", 0, false).
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** The instance of the running application (the one Firebase's init provider would have set up). */
    public static synchronized FirebaseRemoteConfig getInstance() {
        Context app = currentApplication();
        if (instance == null || instance.context != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("FirebaseApp is not initialized in this process", e);
        }
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        try {
            return setDefaultsAsync(readDefaults(resourceId));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** No server to ask: the fetch completes and brings no values. */
    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    /** Activates what the last fetch brought; true when that changed the values (a fetch here brings none). */
    public synchronized Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public Task<Boolean> fetchAndActivate() {
        return fetch().onSuccessTask(unused -> activate());
    }

    public synchronized String getString(String key) {
        String v = value(key);
        return v == null ? "" : v;
    }

    public synchronized long getLong(String key) {
        String v = value(key);
        if (v == null) {
            return 0L;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            // An unparsable value gives 0 here; Firebase throws IllegalArgumentException.
            return 0L;
        }
    }

    public synchronized double getDouble(String key) {
        String v = value(key);
        if (v == null) {
            return 0d;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            // An unparsable value gives 0 here; Firebase throws IllegalArgumentException.
            return 0d;
        }
    }

    public synchronized boolean getBoolean(String key) {
        String v = value(key);
        if (v == null) {
            return false;
        }
        String s = v.trim().toLowerCase();
        // Firebase also reads "t" as true, and throws IllegalArgumentException for text that is
        // neither a true nor a false word; here both give false.
        return s.equals("true") || s.equals("1") || s.equals("yes") || s.equals("y") || s.equals("on");
    }

    private String value(String key) {
        return defaults.get(key);
    }

    private Map<String, Object> readDefaults(int resourceId) throws Exception {
        Map<String, Object> values = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if (tag.equals("key")) {
                        key = parser.getText();
                    } else if (tag.equals("value")) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("entry")) {
                        if (key != null) {
                            values.put(key, value == null ? "" : value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        }
        return values;
    }
}
