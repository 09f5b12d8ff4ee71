package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One controller at a time per scene (the position's vAdPosId): a controller that asks for a scene another
 * controller holds is restricted; a controller gives its scene up when it is released or its load state is reset.
 */
public class AdPolicyManager {
    private static final AdPolicyManager INSTANCE = new AdPolicyManager();

    private final Map<String, AdLoadController> holders = new ConcurrentHashMap<>();

    public static AdPolicyManager getInstance() {
        return INSTANCE;
    }

    /** True when another controller holds the scene; otherwise the scene goes to this controller. */
    public synchronized boolean isRestricted(String sceneName, AdLoadController controller) {
        AdLoadController holder = holders.get(sceneName);
        // isLoading() answers the controller's finished flag: a released holder gives the scene up
        if (holder != null && holder != controller && !holder.isLoading()) {
            return true;
        }
        holders.put(sceneName, controller);
        return false;
    }

    /** Whether the controller holds its scene. */
    public boolean isActive(AdLoadController controller) {
        String sceneName = controller.getSceneName();
        return sceneName != null && holders.get(sceneName) == controller;
    }

    public void onLoaderDestroyed(AdLoadController controller) {
        String sceneName = controller.getSceneName();
        if (sceneName != null) {
            holders.remove(sceneName, controller);
        }
    }
}
