/*
 * Holds compile-time build constants: a release build with debugging off, plus the library's
 * package name and version identifiers.
 */
package unnamed;

public final class BuildInfo {

    public static final boolean DEBUG = false;

    public static final int VERSION_CODE = 30930;

    public static final String BUILD_TYPE = "release";

    public static final String LIBRARY_PACKAGE_NAME = "com.talratra.guang.adsource.csjsource";

    public static final String VERSION_NAME = "3.9.3.0";

}
