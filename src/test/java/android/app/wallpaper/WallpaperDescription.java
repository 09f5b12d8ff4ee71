package android.app.wallpaper;

/**
 * Test-runtime gap filler: Robolectric 4.18.1's WallpaperManager shadow names this SDK-36 class in its
 * method signatures, and the SDK-35 android-all jar it runs on lacks it, so WallpaperManager can't load.
 * Only its name is needed; nothing on SDK 35 makes one.
 */
public final class WallpaperDescription {
}
