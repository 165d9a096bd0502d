/*
 * One ad unit entry: its ID, its placement and type strings, and a rewarded type for reward slots.
 */
package com.vt.lib.adcenter.entity;

import java.io.Serializable;

public class AdEntity implements Serializable {
    /**
     * This must stay fixed for serialized entries to keep deserializing.
     */
    private static final long serialVersionUID = 398378613741648521L;
    private String adId;
    private String placement;
    private String rewardedType;
    private int styleType;
    private String type;

    public final String getAdId() {
        return adId;
    }

    public final String getPlacement() {
        return placement;
    }

    public final String getRewardedType() {
        return rewardedType;
    }

    public final String getType() {
        return type;
    }

    /**
     * Only the ID, rewarded type and placement can be changed after the entry is created.
     */
    public final void setAdId(String adId) {
        this.adId = adId;
    }

    public final void setRewardedType(String rewardedType) {
        this.rewardedType = rewardedType;
    }

    public final void setPlacement(String placement) {
        this.placement = placement;
    }
}
