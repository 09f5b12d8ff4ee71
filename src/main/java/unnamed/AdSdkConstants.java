package unnamed;

public final class AdSdkConstants {

    /**
     * Whether or not this build is a debug build
     */
    public static final boolean DEBUG = false;

    /**
     * The value of versionCode in the AndroidManifest
     */
    public static final int VERSION_CODE = 31003;

    /**
     * Build type of this build (e.g. "release" or "debug")
     */
    public static final String BUILD_TYPE = "release";

    /**
     * The name of the library package
     */
    public static final String LIBRARY_PACKAGE_NAME = "com.talratra.guang.support";

    /**
     * The value of versionName in the AndroidManifest
     */
    public static final String VERSION_NAME = "3.10.0.3";
}
