package unnamed;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

/** The platforms' app-id configs (AdSourceIDConfig by source type) as last saved in AdPositionCache: read at init and on refresh. */
public final class AdConfigManager2 {
    private static final AdConfigManager2 INSTANCE = new AdConfigManager2();
    private volatile Map<String, AdSourceIDConfig> configs = new HashMap<>();

    private AdConfigManager2() {
    }

    public static AdConfigManager2 getInstance() {
        return INSTANCE;
    }

    public static void init() {
        refresh();
    }

    public static void refresh() {
        INSTANCE.configs = AdPositionCache.getSourceIdConfigs();
    }

    public AdSourceIDConfig getConfig(String sourceType) {
        return configs.get(sourceType);
    }
}
