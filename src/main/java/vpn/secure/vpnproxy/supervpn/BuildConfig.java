package vpn.secure.vpnproxy.supervpn;

/** The build's constants (what the Android Gradle plugin would generate for the release build). */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "vpn.secure.vpnproxy.supervpn";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 202;
    public static final String VERSION_NAME = "2.0.2";

    private BuildConfig() {
    }
}
