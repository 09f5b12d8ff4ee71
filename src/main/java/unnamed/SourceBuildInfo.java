/*
 * Holds fixed build constants for this ad-source module.
 */
package unnamed;

public final class SourceBuildInfo {
  /**
   * parseBoolean is not a constant expression, so readers of DEBUG don't get it inlined; its value
   * is always false.
   */
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String SOURCE_PACKAGE = "com.talratra.guang.adsource.kuaishousource";
  public static final int VERSION_CODE = 30930;
  public static final String SDK_VERSION = "3.9.3.0";
}
