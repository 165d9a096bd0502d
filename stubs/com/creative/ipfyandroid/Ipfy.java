// Stand-in for com.creative.ipfyandroid.Ipfy (IPfy, not served by the registry), which looks up the
// device's public IP address. Instead of the public lookup service it asks the app's backend (api.ApiConfig
// IP_URL, the stand-in backend's GET /ip, which answers {"ip": "<caller's address>"}; a bare address is read
// too). It looks up whenever the observed value becomes active (a screen starts watching it); when the
// request fails it reports no internet and no address.
package com.creative.ipfyandroid;

import android.content.Context;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import api.ApiConfig;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;

public final class Ipfy {
    private static Ipfy instance;

    private final IpfyClass ipfyClass;
    private final MutableLiveData<IpData> publicIp = new MutableLiveData<IpData>() {
        @Override
        protected void onActive() {
            lookUp();
        }
    };
    private String lastIp;

    private Ipfy(IpfyClass ipfyClass) {
        this.ipfyClass = ipfyClass;
    }

    /** A second init keeps the instance and its observers. */
    public static synchronized void init(Context context, IpfyClass ipfyClass) {
        if (instance == null) {
            instance = new Ipfy(ipfyClass);
        }
    }

    public static synchronized Ipfy getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Ipfy.init() with application context and type must be called to initialize Ipfy");
        }
        return instance;
    }

    public IpfyClass getIpfyClass() {
        return ipfyClass;
    }

    public LiveData<IpData> getPublicIpObserver() {
        return publicIp;
    }

    /**
     * Every activation starts a new request. This stub ignores ipfyClass, whereas IPfy picks the
     * address family by it.
     */
    private void lookUp() {
        String url = ApiConfig.INSTANCE.getIP_URL();
        Thread thread = new Thread(() -> {
            String ip = fetch(url);
            synchronized (this) {
                publicIp.postValue(new IpData(ip != null, ip, lastIp));
                if (ip != null) {
                    lastIp = ip;
                }
            }
        }, "ipfy");
        thread.setDaemon(true);
        thread.start();
    }

    private static String fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try {
                if (connection.getResponseCode() != 200) {
                    return null;
                }
                String body = read(connection.getInputStream()).trim();
                return body.startsWith("{") ? new JSONObject(body).optString("ip", null) : body;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int n; (n = input.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
