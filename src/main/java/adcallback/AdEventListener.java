package adcallback;

import com.vt.lib.adcenter.entity.AdEntity;

/**
 * What an ad manager tells its owner: loading, loaded, shown, clicked, closed, reward and
 * failures. The ad center's pool listeners implement the first six; the rest default to the
 * closest of those (or nothing) so a pool listener hears what it needs.
 */
public interface AdEventListener {
    void onAdLoaded(AdEntity entity);

    void onAdLoading();

    void onAdClicked();

    void onAdClosed();

    /** A load failed and the waterfall is used up; the pool may start over for this type. */
    void onAdFailed2(String type);

    void onAdFailedWithCode(int code, String type);

    /**
     * Unless overridden, a typed close is heard as a plain close and the type is dropped.
     */
    default void onAdClosed(String type) {
        onAdClosed();
    }

    /** Closed from the app's own prompt; rewarded tells whether the reward was earned first. */
    default void onAdClosed(boolean rewarded) {
        onAdClosed();
    }

    /**
     * Shown, reward and the plain failure do nothing unless a listener overrides them.
     */
    default void onAdShowed() {
    }

    default void onReward(int amount, String type) {
    }

    default void onAdFailed() {
    }
}
