/*
 * Holds one rewarded-ad subtype constant, SUBSCRIBE_FINISH, whose getType() returns its fixed
 * string key.
 */
package videoeditor.cameraidea.photovideo.videomaker.subscribe.ad;

public enum AdRewardedSubType
{
    SUBSCRIBE_FINISH("subscribe_finish");

    private String type;

    private AdRewardedSubType(final String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
