/*
 * Fills a JSON parameter object with one of three kinds of data, chosen by type at construction.
 * The config variant adds nothing, the OAID variant adds the device OAID map, and the signature
 * variant adds an MD5 hash of the app's first signing certificate. The OAID and signature variants
 * pass true as the first base-class flag, and the config variant passes false. fillParams returns
 * false only when OAID is enabled but no result is available; every other path returns true, even
 * when nothing was added.
 */
package app.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.SystemClock;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

import common.AppConfig;
import logging.LoggerHolder;

public final class ParamCollector extends ParamProvider {
    private static final int TYPE_CONFIG = 0;
    private static final int TYPE_OAID = 1;
    private static final int TYPE_SIG_HASH = 2;
    /**
     * 0 is config, 1 is OAID, and anything else is the signature hash; getName and fillParams both
     * map unknown values to the signature branch.
     */
    public final int type;
    public final Context context;
    /**
     * Holds a ConfigContext for types 0 and 1 and an AppCore for the signature type; each branch
     * casts it accordingly.
     */
    public final Object source;

    public ParamCollector(Context context, ConfigContext configContext, int type) {
        super(type == TYPE_OAID ? true : false, false);
        this.type = type;
        this.context = context;
        this.source = configContext;
    }

    public ParamCollector(AppCore core, Context context) {
        super(true, false);
        this.type = TYPE_SIG_HASH;
        this.source = core;
        this.context = context;
    }

    @Override
    public final boolean fillParams(JSONObject dst) throws JSONException {
        switch (type) {
            case TYPE_CONFIG: {
                ConfigContext config = (ConfigContext) source;
                // Adds no parameters; the call only dereferences the config object.
                config.config.getClass();
                return true;
            }
            case TYPE_OAID: {
                ConfigContext cc = (ConfigContext) source;
                SharedPreferences sp = cc.prefs;
                // When OAID is disabled, the step counts as done with nothing added.
                if (!cc.isOaidEnabled()) return true;
                HashMap data = null;
                long tick = SystemClock.elapsedRealtime();
                // On unsupported devices, data stays null, so the method returns false.
                Oaid oaid = (Oaid) OaidHolder.provider.get(context);
                boolean supported = oaid.supported;
                ReentrantLock lock = oaid.lock;
                if (supported) {
                    oaid.start();
                    LoggerHolder.global().debug("Oaid#getOaid timeoutMills=100");
                    // The lock serves only as a bounded wait of at most 100 ms. The static apiMap
                    // is read afterwards whether or not the lock was obtained, and the lock is
                    // released immediately when it was.
                    if (Oaid.apiMap == null) {
                        long lockStart = SystemClock.elapsedRealtime();
                        boolean locked = false;
                        try {
                            // 最多等待 100ms 获取结果
                            locked = lock.tryLock(100L, TimeUnit.MILLISECONDS);
                            long took = SystemClock.elapsedRealtime() - lockStart;
                            LoggerHolder.global().debug("Oaid#getOaid locked=" + locked + ", took " + took + " ms");
                        } catch (Throwable t) {
                            LoggerHolder.global().logException(1, "Get oaid failed", t);
                        } finally {
                            if (locked) {
                                lock.unlock();
                            }
                        }
                    }
                    LoggerHolder.global().debug("Oaid#getOaid return apiMap={}", Oaid.apiMap);
                    data = Oaid.apiMap;
                }
                tick = SystemClock.elapsedRealtime() - tick;
                LoggerHolder.global().debug("getOaid takes " + tick + " ms");
                // A missing OAID result makes the step report failure; a present one is nested
                // under the oaid key as a JSON object.
                if (data == null) return false;
                dst.put("oaid", new JSONObject(data));
                return true;
            }
            default: {
                String sigHash = null;
                PackageInfo packageInfo;
                try {
                    // Goes through PackageInfoCache, so repeated calls reuse the first successful
                    // lookup for this context and flag.
                    packageInfo = PackageInfoCache.getPackageInfo2(context, PackageManager.GET_SIGNATURES, context.getPackageName());
                } catch (Throwable t) {
                    AppCore appCore = (AppCore) source;
                    appCore.logger.reportException(null, "Get package info failed", t);
                    packageInfo = null;
                }
                if (packageInfo != null) {
                    Signature[] signatures = packageInfo.signatures;
                    if (signatures != null && signatures.length > 0) {
                        // Only the first signature is hashed. If any piece is missing (no package
                        // info, no signatures, null or empty bytes, or a digest failure), sig_hash
                        // is left out, but the method still returns true.
                        Signature signature = signatures[0];
                        if (signature != null) {
                            byte[] sigBytes = signature.toByteArray();
                            if (sigBytes != null) {
                                try {
                                    if (sigBytes.length != 0) {
                                        MessageDigest sigMessageDigest = MessageDigest.getInstance("MD5");
                                        sigMessageDigest.update(sigBytes);
                                        byte[] sigDigest = sigMessageDigest.digest();
                                        sigHash = AppConfig.toHexString(sigDigest);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
                if (sigHash != null) {
                    dst.put("sig_hash", sigHash);
                }
                return true;
            }
        }
    }

    @Override
    public final String getName() {
        switch (type) {
            case TYPE_CONFIG:
                return "Config";
            case TYPE_OAID:
                return "Oaid";
            default:
                return "SigHash";
        }
    }
}
