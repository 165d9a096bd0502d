package adcore;

/** App details the ad screens show (name and icon), set once by the application. */
public class AdConfig {
    public String appName;
    /**
     * A drawable resource id; 0 until the application sets it.
     */
    public int iconRes;
}
