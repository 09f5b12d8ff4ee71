package unnamed;

public final class BuildConfig2 {
    /**
     * Whether the build type is debuggable. This means to compile with {@code debuggable} enabled.
     */
    public static final boolean DEBUG = false;
    /**
     * The build type.
     */
    public static final String BUILD_TYPE = "release";
    /**
     * The Application Id (or Package Name)
     */
    public static final String APPLICATION_ID = "com.dalritro.pipi.wallpaper.network";
}
