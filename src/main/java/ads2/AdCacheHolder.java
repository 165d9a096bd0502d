/*
 * Lazily creates one shared AdCacheHolder on the first synchronized getInstance call and returns
 * that same object on every later call.
 */
package ads2;

import java.util.ArrayList;

public final class AdCacheHolder {

    public static AdCacheHolder adInfoManager;
    public AdCacheHolder(){
        new ArrayList<>();
        new ArrayList<>();
    }

    public static synchronized AdCacheHolder getInstance() {
        if (adInfoManager == null)
            adInfoManager = new AdCacheHolder();
        return adInfoManager;
    }
}
