package com.talratra.guang.adcore.ad.data;

import java.util.List;

/**
 * The high-eCPM pool configuration: positions whose best ads are kept loaded in advance (poolConfigs),
 * the positions used when those fail (errorPoolConfigs), and the bottom pools.
 */
public class HighEcpmPositionConfigBean {
    public List<HighEcpmPositionConfigItem> poolConfigs;
    public List<HighEcpmPositionConfigItem> errorPoolConfigs;
    public List<BottomAdPoolConfig.SuccessPositionConfigItem> bottomAdPoolConfigs;
    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorBottomAdPoolConfigs;

    /** A pooled position: its configuration plus the pool's cache size and refresh timing. */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        public String adPoolId;
        public int minCacheCount;
        public int minDuration;
        public int maxDuration;
        public int stepCount;
        public Double bidLimitEcpm;
        public String errorMsg;

        public String getAdPoolId() {
            return adPoolId;
        }

        /** An entry of the error pools carries the error that stopped its pool. */
        public boolean isSuccess() {
            return errorMsg == null || errorMsg.isEmpty();
        }
    }
}
