package com.talratra.guang.adcore.ad.data;

import java.util.List;

/**
 * The high-eCPM pool configuration: positions whose best ads are kept loaded in advance (poolConfigs),
 * the positions used when those fail (errorPoolConfigs), and the bottom pools.
 */
public class HighEcpmPositionConfigBean {
    public List<HighEcpmPositionConfigItem> poolConfigs;
    public List<HighEcpmPositionConfigItem> errorPoolConfigs;
    public List<HighEcpmPositionConfigItem> bottomAdPoolConfigs;
    public List<HighEcpmPositionConfigItem> errorBottomAdPoolConfigs;

    /** A pooled position: its configuration plus the pool's cache size and refresh timing. */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        public String adPoolId;
        public int minCacheCount;
        public int minDuration;
        public int maxDuration;
        public int stepCount;
        public Double bidLimitEcpm;
        public boolean success = true;
        public String errorMsg;

        public String getAdPoolId() {
            return adPoolId;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
