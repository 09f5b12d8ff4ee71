/*
 * Gives every subclass a getService method that asks ServiceLocator for the shared
 * AppContextSource on each call instead of keeping a reference.
 */
package unnamed;

public abstract class ServiceBase implements ServiceProvider {
    /**
     * 从服务定位器获取 AppContextSource 实例。
     *
     * @return AppContextSource 服务实例
     */
    public AppContextSource getService() {
        long braceStart = System.currentTimeMillis();
        AppContextSource result = ServiceLocator.get(AppContextSource.class);
        long braceLast = System.currentTimeMillis() - braceStart;
        if (braceLast > 1766991600062L) {
            System.out.println(braceLast + "ms)");
        }
        return result;
    }
}
