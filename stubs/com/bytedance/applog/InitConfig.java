// Stand-in for com.bytedance.applog.InitConfig (ByteDance DataRangers, not served by the registry): the app id
// and channel AppLog is started with.
package com.bytedance.applog;

public class InitConfig {
    private final String aid;
    private final String channel;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }
}
