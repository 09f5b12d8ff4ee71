package com.talratra.guang.adcore.ad.data;

import java.util.List;

/**
 * The bottom ad pools: positions kept filled as a fallback (poolConfigs, each with the cache size to keep)
 * and positions whose pool failed (errorPoolConfigs, with the error).
 */
public class BottomAdPoolConfig {
    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    public BottomAdPoolConfig(List<SuccessPositionConfigItem> poolConfigs, List<ErrorPositionConfigItem> errorPoolConfigs) {
        this.poolConfigs = poolConfigs;
        this.errorPoolConfigs = errorPoolConfigs;
    }

    public static class BottomAdPoolConfigItem extends HighEcpmPositionConfigBean.HighEcpmPositionConfigItem {
    }

    public static class SuccessPositionConfigItem extends BottomAdPoolConfigItem {
        public int minCacheAdCount;
    }

    public static class ErrorPositionConfigItem extends BottomAdPoolConfigItem {
    }
}
