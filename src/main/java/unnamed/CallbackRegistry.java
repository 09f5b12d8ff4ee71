/*
 * Singleton facade that holds no listener or query state of its own. getInstance returns the one
 * instance created by the nested holder class. addListener, removeListener and queryItems pass
 * each call straight on to the HighEcpmPositionManager singleton or to AdLoaderSelector. Each
 * public method times its work with the wall clock.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 回调注册表 - 单例模式维护回调注册
 */
public class CallbackRegistry {

    private final List<Listener<Item>> listeners = new ArrayList<>();

    /**
     * The instance comes from InstanceHolder, which the JVM initializes once on first use, so no
     * locking is needed here.
     */
    public static CallbackRegistry getInstance() {
        long traceStart = System.currentTimeMillis();
        CallbackRegistry result = InstanceHolder.get();
        long cost = System.currentTimeMillis() - traceStart;
        // Timing guard: prints elapsed milliseconds only when they exceed this fixed threshold and
        // never changes the returned value.
        if (cost > 1766991599504L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }

    /**
     * The listener is not kept in this object but registered with the HighEcpmPositionManager
     * singleton, so removal has to go through the same manager.
     */
    public void addListener(Listener<Item> listener) {
        long traceStart = System.currentTimeMillis();
        HighEcpmPositionManager.getInstance().addListener(listener);
        long cost = System.currentTimeMillis() - traceStart;
        if (cost > 1766991599504L) {
            System.out.println(cost + "ms)");
        }
    }

    public boolean removeListener(Listener<Item> listener) {
        long traceStart = System.currentTimeMillis();
        // The boolean comes unchanged from the manager's own removal call.
        boolean result = HighEcpmPositionManager.getInstance().removeListener(listener);
        long cost = System.currentTimeMillis() - traceStart;
        if (cost > 1766991599504L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }

    public List<Item> queryItems(@NonNull String placementId, int maxReturn) {
        long traceStart = System.currentTimeMillis();
        // Passes placementId, which is marked non-null, and maxReturn to AdLoaderSelector without
        // checking them; the list it returns is handed back as is.
        List<Item> ret = AdLoaderSelector.listLoaders(placementId, maxReturn);
        long cost = System.currentTimeMillis() - traceStart;
        if (cost > 1766991599504L) {
            System.out.println(cost + "ms)");
        }
        return ret;
    }

    public static final class InstanceHolder {

        /**
         * Built during the holder's static initialization, which the JVM runs once and under its
         * own class-init lock.
         */
        private static final CallbackRegistry INSTANCE = new CallbackRegistry();

        private InstanceHolder() {
        }

        public static CallbackRegistry get() {
            long traceStart = System.currentTimeMillis();
            CallbackRegistry result = INSTANCE;
            long cost = System.currentTimeMillis() - traceStart;
            if (cost > 1766991599504L) {
                System.out.println(cost + "ms)");
            }
            return result;
        }
    }
}
