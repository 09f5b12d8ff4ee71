/*
 * Keeps two maps keyed by an interface's canonical name: the registered implementation classes,
 * and the instance made from each on its first lookup through the class's no-argument constructor.
 * Registering again drops the cached instance, so the next lookup builds the new class.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the SDK's services: an implementation class is registered under its interface's
 * name (ServiceRegistrar) and created on the first lookup by that interface.
 */
public final class ServiceLocator {
    private static final Map<String, Class<?>> IMPLEMENTATIONS = new ConcurrentHashMap<>();
    private static final Map<String, Object> INSTANCES = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    public static void register(String interfaceName, Class<?> implementationClass) {
        IMPLEMENTATIONS.put(interfaceName, implementationClass);
        INSTANCES.remove(interfaceName);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> type) {
        String name = type.getCanonicalName();
        Object service = INSTANCES.get(name);
        if (service == null) {
            Class<?> impl = IMPLEMENTATIONS.get(name);
            if (impl == null) {
                // An unregistered interface yields null, which callers must handle.
                return null;
            }
            try {
                service = impl.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // A missing, inaccessible or throwing constructor surfaces as an unchecked
                // IllegalStateException.
                throw new IllegalStateException(e);
            }
            INSTANCES.put(name, service);
        }
        return (T) service;
    }

    public static <T> T getService(Class<T> type) {
        return get(type);
    }
}
