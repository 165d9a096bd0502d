/*
 * Memoises PackageManager lookups in two process-wide maps keyed by the application context's hash
 * and the package name, so repeated queries skip the system call. Each lookup holds its map's lock
 * while checking and filling, so concurrent callers asking for the same key trigger only one
 * system query between them.
 */
package app.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.concurrent.ConcurrentHashMap;

public final class PackageInfoCache {
    public static final ConcurrentHashMap packageInfoCache = new ConcurrentHashMap();
    public static final ConcurrentHashMap appInstalledCache = new ConcurrentHashMap();

    public static PackageInfo getPackageInfo2(Context context, int flag, String packageName) {
        Context app = context.getApplicationContext();
        if (app != null) context = app;
        String key = flag + ":" + context.hashCode() + "@" + packageName;
        synchronized(packageInfoCache) {
            if (!packageInfoCache.containsKey(key)) {
                try {
                    PackageInfo info = null;
                    PackageManager pm = context.getPackageManager();
                    info = pm.getPackageInfo(packageName, flag);
                    packageInfoCache.put(key, info);
                } catch (Throwable e) {
                }
            }
            return (PackageInfo) packageInfoCache.get(key);
        }
    }

    public static boolean hasPackage(Context context, String packageName) {
        Context app = context.getApplicationContext();
        if (app != null) context = app;
        String key = context.hashCode() + "@" + packageName;
        boolean installed = false;
        synchronized(appInstalledCache) {
            // Unlike getPackageInfo2, a failed lookup is cached as false, so later calls return
            // false without querying again for the life of the process.
            if (!appInstalledCache.containsKey(key)) {
                try {
                    installed = context.getPackageManager().getPackageInfo(packageName, 16384) != null;
                    appInstalledCache.put(key, installed);
                } catch (Throwable e) {
                    appInstalledCache.put(key, false);
                }
            }
            installed = Boolean.TRUE.equals(appInstalledCache.get(key));
        }
        return installed;
    }
}
