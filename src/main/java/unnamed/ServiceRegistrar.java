/*
 * Binds five service interfaces to implementation classes in ServiceLocator, each keyed by the
 * interface's canonical name.
 */
package unnamed;

public class ServiceRegistrar {

    public static void registerAll() {
        long start = System.currentTimeMillis();

        registerPair(AppContextSource.class, AppContextSourceImpl.class);
        registerPair(DeviceInfo.class, DeviceInfoImpl.class);
        registerPair(RequestCallbacks.class, RequestCallbacksImpl.class);
        registerPair(UserService.class, UserInfoManager.class);
        registerPair(WxApiListener.class, SignedOutWxApi.class);

        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991599579L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * The key is the interface's canonical name string, while the value is the implementation
     * Class object itself; the implementation's own canonical name is computed but not used.
     */
    private static void registerPair(Class<?> interfaceClass, Class<?> implementationClass) {
        long start = System.currentTimeMillis();

        String interfaceName = interfaceClass.getCanonicalName();
        implementationClass.getCanonicalName();
        ServiceLocator.register(interfaceName, implementationClass);

        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991599579L) {
            System.out.println(duration + "ms)");
        }}
}
