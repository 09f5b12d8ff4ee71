/*
 * Fixed build flags for a release, non-debug build of this library package.
 */
package unnamed;

public final class BuildConfig3 {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.dalritro.pipi.wallpaper.utils";
    public static final String BUILD_TYPE = "release";

}
