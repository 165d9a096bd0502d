/*
 * Serializable model of an ad configuration, grouped by ad format. Native and adaptive slots hold
 * NativeEntity groups, interstitial and open ads hold flat AdEntity lists, and each rewarded slot
 * holds RewardEntity groups. Only getters are defined.
 */
package com.vt.lib.adcenter.entity;

import java.io.Serializable;
import java.util.List;

public class AdCenterDataEntity implements Serializable {
    /**
     * Java serialization checks this value, so changing it makes instances serialized earlier fail
     * to deserialize.
     */
    private static final long serialVersionUID = 7742555646252688498L;
    private List<NativeEntity> adaptive;
    private List<AdEntity> interstitial;
    private List<NativeEntity> nativead;
    private List<AdEntity> openads;
    /**
     * Each rewarded slot has its own field of the same shape, so adding a slot means adding a
     * field and a getter.
     */
    private List<RewardEntity> rewardIndepend;
    private List<RewardEntity> rewardSolid;
    private List<RewardEntity> rewardSpecific;
    private List<RewardEntity> rewardSpfive;
    private List<RewardEntity> rewardSpfour;
    private List<RewardEntity> rewardSpone;
    private List<RewardEntity> rewardSpsix;
    private List<RewardEntity> rewardSpthree;
    private List<RewardEntity> rewardSptwo;
    private List<RewardEntity> rewardStandard;
    private List<RewardEntity> rewarded;
    private String version;

    /**
     * Each getter returns the stored list itself, so a field that was never assigned is null, and
     * changes made by the caller change this object.
     */
    public final List<AdEntity> getInterstitial() {
        return interstitial;
    }

    public final List<NativeEntity> getNativead() {
        return nativead;
    }

    public final List<AdEntity> getOpenads() {
        return openads;
    }

    public final List<RewardEntity> getRewardIndepend() {
        return rewardIndepend;
    }

    public final List<RewardEntity> getRewardSolid() {
        return rewardSolid;
    }

    public final List<RewardEntity> getRewardSpecific() {
        return rewardSpecific;
    }

    public final List<RewardEntity> getRewardSpfive() {
        return rewardSpfive;
    }

    public final List<RewardEntity> getRewardSpfour() {
        return rewardSpfour;
    }

    public final List<RewardEntity> getRewardSpone() {
        return rewardSpone;
    }

    public final List<RewardEntity> getRewardSpsix() {
        return rewardSpsix;
    }

    public final List<RewardEntity> getRewardSpthree() {
        return rewardSpthree;
    }

    public final List<RewardEntity> getRewardSptwo() {
        return rewardSptwo;
    }

    public final List<RewardEntity> getRewardStandard() {
        return rewardStandard;
    }

    public final List<RewardEntity> getRewarded() {
        return rewarded;
    }
}
