/*
 * A native ad slot: a height and style type shared by its list of AdEntity units, plus a type
 * string.
 */
package com.vt.lib.adcenter.entity;

import java.io.Serializable;
import java.util.List;

public class NativeEntity implements Serializable {
    private static final long serialVersionUID = 1293246569415727253L;
    private int height;
    private List<AdEntity> list;
    private int styleType;
    private String type;

    public final int getHeight() {
        return height;
    }

    /**
     * The list is returned as it is and may be null if it was never set.
     */
    public final List<AdEntity> getList() {
        return list;
    }

    public final int getStyleType() {
        return styleType;
    }

    public final String getType() {
        return type;
    }
}
