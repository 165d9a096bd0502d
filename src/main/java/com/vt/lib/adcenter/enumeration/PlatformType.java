package com.vt.lib.adcenter.enumeration;

/** The ad platforms an entry of adcenter.json can name; getValue() is the "type" string there. */
public enum PlatformType {
    /**
     * Each getValue() string must match the "type" in adcenter.json exactly. Renaming a constant
     * leaves entries matching; changing its string does not.
     */
    ADMOB("admob"),
    ADMOB_INTER("admob_inter"),
    ADMOB_INTER_NATIVE("admob_inter_native"),
    ADMOB_REWARD_INTER("admob_reward_inter"),
    ADMOB_BANNER("admob_banner"),
    APPLOVIN("applovin"),
    APPLOVIN_INTER("applovin_inter"),
    APPLOVIN_REWARD("applovin_reward"),
    APPLOVIN_BANNER("applovin_banner"),
    APPLOVIN_MREC("applovin_mrec"),
    FACEBOOK("facebook"),
    OPENADS("openads"),
    OPENADS_NATIVE("openads_native");

    private final String value;

    PlatformType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
