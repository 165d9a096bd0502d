// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): only the members the app calls.
// No network: a load reports a placeholder ad; show reports displayed (and the reward), then hidden.
package com.applovin.sdk;

public final class AppLovinSdk {
    private AppLovinSdk() {}

    /** Reports the SDK ready on the main thread; nothing is fetched. */
    public static void initializeSdk(android.content.Context context, SdkInitializationListener listener) {
        if (listener != null) {
            com.applovin.mediation.internal.PlaceholderAd.post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration() {}));
        }
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
