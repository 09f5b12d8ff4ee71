/*
 * Release-build constants: debugging off, the build type and the package name of one app.
 */
package unnamed;

public final class PackageConfig {
    /**
     * 调试模式开关
     */
    public static final boolean DEBUG = false;
    /**
     * 构建类型
     */
    public static final String BUILD_TYPE = "release";
    /**
     * 应用包名
     */
    public static final String PACKAGE_NAME = "com.dalritro.pipi.wallpaper.textlock";
}
