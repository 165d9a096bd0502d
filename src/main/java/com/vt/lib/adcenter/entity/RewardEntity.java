/*
 * A rewarded slot: a type string and the AdEntity units that belong to it.
 */
package com.vt.lib.adcenter.entity;

import java.io.Serializable;
import java.util.List;

public class RewardEntity implements Serializable {
    private static final long serialVersionUID = 3696528474410246403L;
    private List<AdEntity> list;
    private String type;

    public final List<AdEntity> getList() {
        return list;
    }

    public final String getType() {
        return type;
    }
}
