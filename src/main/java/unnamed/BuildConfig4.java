/*
 * Holds compile-time constants for a non-debug release build: build type, channel, version name
 * and code, and a footer class name.
 */
package unnamed;

public final class BuildConfig4 {

  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String CHANNEL = "";

  public static final String CLASSICS_FOOTER_NAME = "com.scwang.smart.refresh.footer.classics";

  public static final String VERSION_NAME = "1.0";

  public static final int VERSION_CODE = 1;

}
