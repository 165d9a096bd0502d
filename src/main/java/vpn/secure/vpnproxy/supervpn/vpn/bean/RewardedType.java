/*
 * Serializable holder of four int values: interstitial, nativeAd, rewarded and
 * rewardedInterstitial. Each value has a getter, and none is set anywhere in this class. The class
 * is not final, so it can be extended.
 */
package vpn.secure.vpnproxy.supervpn.vpn.bean;

import java.io.Serializable;

public class RewardedType implements Serializable
{
    private int interstitial;
    private int nativeAd;
    private int rewarded;
    private int rewardedInterstitial;
    
    public final int getInterstitial() {
        return this.interstitial;
    }
    
    public final int getNativeAd() {
        return this.nativeAd;
    }
    
    public final int getRewarded() {
        return this.rewarded;
    }
    
    public final int getRewardedInterstitial() {
        return this.rewardedInterstitial;
    }
}
