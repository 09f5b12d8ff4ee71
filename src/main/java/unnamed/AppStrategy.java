package unnamed;

/**
 * An advertised app the user clicked (StrategyCacheManager.addStrategy): its package name and click time,
 * tracked until it is installed.
 */
public class AppStrategy {
    public String packageName;
    public long clickTime;

    public String getPackageName() {
        return packageName;
    }

    public long getClickTime() {
        return clickTime;
    }
}
