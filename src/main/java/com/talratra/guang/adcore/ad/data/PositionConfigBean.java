/*
 * Holds one ad position's settings as a mutable bean: every field is private with a plain getter
 * and setter. The only logic is isEmpty and the nested item's getPlacementKey. A position's
 * sources sit in two lists: adConfig, which is null until set, and bidConfigs, which starts as an
 * empty list. Their getters and setters hand over the list object itself, so the bean and its
 * callers share that list. PositionConfigItem repeats the position-level fields from adPosId
 * through useLocalStgReason and adds per-source fields such as adId, adPlatform and ecpmPrice.
 * HighEcpmPositionConfigItem extends this class and overrides getAdPoolId.
 */
package com.talratra.guang.adcore.ad.data;

import java.util.ArrayList;

/**
 * An ad position's configuration (from the preset strategy, the cached strategy or the server): its ids
 * and names, strategy flags, and the per-platform source items of its waterfall (adConfig) and bidding
 * (bidConfigs).
 */
public class PositionConfigBean {
    /**
     * The id and name strings stay null until a setter fills them; no field here is given a
     * starting value except bidConfigs.
     */
    private String adPosId;
    private String vAdPosId;
    private String cpAdPosId;
    private String adPosName;
    private String vadPosName;
    /**
     * An int, so an unset position type reads as 0 and cannot be told apart from a type coded 0.
     */
    private int adPositionType;
    private String adPositionTypeName;
    private String stgId;
    private String stgName;
    private String crowdId;
    private String moduleId;
    private String moduleName;
    /**
     * A primitive double that reads 0.0 when unset. bidEcpmLimit below is a separate field, and
     * HighEcpmPositionConfigItem's boxed bidLimitEcpm is a third field that feeds neither.
     */
    private double ecpmLimit;
    /**
     * Stored as an int, not a boolean; this class keeps whatever number it is given and never
     * interprets it.
     */
    private int muted;
    private String ip;
    private String autoStrategyId;
    private int autoStrategyType;
    private int bidStrategyType;
    /**
     * Every boolean here defaults to false, so a flag that is never set behaves as off for any
     * reader.
     */
    private boolean usePresetCache;
    private String useLocalStgReason;
    private double bidEcpmLimit;
    /**
     * showLimit and fillAdTargetNum are ints that default to 0; nothing in this class rejects
     * negative values.
     */
    private int showLimit;
    private int fillAdTargetNum;
    private String limitStg;
    private boolean enableCache;
    private boolean bidStrategy;
    private boolean configFromCache;
    /**
     * configFromCache, localCacheConfig and usePresetCache are independent flags; nothing here
     * keeps them consistent with each other or with useLocalStgReason.
     */
    private boolean localCacheConfig;
    private boolean autoStrategy;
    /**
     * cacheNotEmptyAutoBidding and cacheEmptyAutoPush are also independent, and nothing here stops
     * both from being true at once.
     */
    private boolean cacheNotEmptyAutoBidding;
    private boolean cacheEmptyAutoPush;
    /**
     * Null until setAdConfig is called, so every reader must check for null, as isEmpty does.
     */
    private ArrayList<PositionConfigItem> adConfig;
    private ArrayList<PositionConfigItem> bidConfigs = new ArrayList<>(); // a repeated field: empty, never null

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    /**
     * The getter is spelled getVAdPosId. Under JavaBeans naming, where the first two letters are
     * capitals, tools that derive property names from getters report "VAdPosId", not the field
     * name vAdPosId.
     */
    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getCpAdPosId() {
        return cpAdPosId;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public String getVadPosName() {
        return vadPosName;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public double getEcpmLimit() {
        return ecpmLimit;
    }

    public void setEcpmLimit(double ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    public int getMuted() {
        return muted;
    }

    public void setMuted(int muted) {
        this.muted = muted;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getAutoStrategyId() {
        return autoStrategyId;
    }

    public void setAutoStrategyId(String autoStrategyId) {
        this.autoStrategyId = autoStrategyId;
    }

    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    public int getBidStrategyType() {
        return bidStrategyType;
    }

    public void setBidStrategyType(int bidStrategyType) {
        this.bidStrategyType = bidStrategyType;
    }

    public boolean isUsePresetCache() {
        return usePresetCache;
    }

    public void setUsePresetCache(boolean usePresetCache) {
        this.usePresetCache = usePresetCache;
    }

    public String getUseLocalStgReason() {
        return useLocalStgReason;
    }

    public void setUseLocalStgReason(String useLocalStgReason) {
        this.useLocalStgReason = useLocalStgReason;
    }

    public double getBidEcpmLimit() {
        return bidEcpmLimit;
    }

    public void setBidEcpmLimit(double bidEcpmLimit) {
        this.bidEcpmLimit = bidEcpmLimit;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public int getFillAdTargetNum() {
        return fillAdTargetNum;
    }

    public void setFillAdTargetNum(int fillAdTargetNum) {
        this.fillAdTargetNum = fillAdTargetNum;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public boolean isBidStrategy() {
        return bidStrategy;
    }

    public void setBidStrategy(boolean bidStrategy) {
        this.bidStrategy = bidStrategy;
    }

    public boolean isConfigFromCache() {
        return configFromCache;
    }

    public void setConfigFromCache(boolean configFromCache) {
        this.configFromCache = configFromCache;
    }

    public boolean isLocalCacheConfig() {
        return localCacheConfig;
    }

    public void setLocalCacheConfig(boolean localCacheConfig) {
        this.localCacheConfig = localCacheConfig;
    }

    public boolean isAutoStrategy() {
        return autoStrategy;
    }

    public void setAutoStrategy(boolean autoStrategy) {
        this.autoStrategy = autoStrategy;
    }

    public boolean isCacheNotEmptyAutoBidding() {
        return cacheNotEmptyAutoBidding;
    }

    public void setCacheNotEmptyAutoBidding(boolean cacheNotEmptyAutoBidding) {
        this.cacheNotEmptyAutoBidding = cacheNotEmptyAutoBidding;
    }

    public boolean isCacheEmptyAutoPush() {
        return cacheEmptyAutoPush;
    }

    public void setCacheEmptyAutoPush(boolean cacheEmptyAutoPush) {
        this.cacheEmptyAutoPush = cacheEmptyAutoPush;
    }

    public ArrayList<PositionConfigItem> getAdConfig() {
        // Returns the stored list itself, not a copy, so adding to or clearing it changes this
        // bean.
        return adConfig;
    }

    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public ArrayList<PositionConfigItem> getBidConfigs() {
        return bidConfigs;
    }

    /**
     * Accepts null, which replaces the initial empty list; isEmpty still counts a null list as no
     * sources.
     */
    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) {
        this.bidConfigs = bidConfigs;
    }

    // The error-pool form of a position (adPoolId/adPoolName), the preset-strategy and algorithm flags, and the
    // ad ids and platforms a limit strategy keeps.
    private String adPoolId;
    private String adPoolName;
    private boolean usePreStg;
    private boolean algStrategy;
    /**
     * Both limit lists are null until set and are stored by reference, like the source lists.
     */
    private java.util.List<String> limitAdId;
    private java.util.List<String> limitPlatform;

    public String getAdPoolId() {
        // HighEcpmPositionConfigItem overrides this getter to return its own public adPoolId
        // field, so on those items the result comes from that field, not from the private one
        // here.
        return adPoolId;
    }

    public void setAdPoolId(String adPoolId) {
        this.adPoolId = adPoolId;
    }

    public String getAdPoolName() {
        return adPoolName;
    }

    public void setAdPoolName(String adPoolName) {
        this.adPoolName = adPoolName;
    }

    public boolean isUsePreStg() {
        return usePreStg;
    }

    public void setUsePreStg(boolean usePreStg) {
        this.usePreStg = usePreStg;
    }

    public boolean isAlgStrategy() {
        return algStrategy;
    }

    public void setAlgStrategy(boolean algStrategy) {
        this.algStrategy = algStrategy;
    }

    public java.util.List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(java.util.List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public java.util.List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(java.util.List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    /** No waterfall and no bidding source. */
    public boolean isEmpty() {
        // True only when both lists are null or empty. For example, a null adConfig with an empty
        // bidConfigs gives true, while an empty adConfig with one bidding item gives false, since
        // a single source of either kind is enough.
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    /** One ad source (platform ad id) of a position. */
    public static class PositionConfigItem {
        /** The key a placement's cache settings are stored under: the source's ad id. */
        public String getPlacementKey() {
            // Returns adId as it is, so two items with the same adId share one key, and an item
            // without an adId yields null.
            return adId;
        }

        /**
         * These fields mirror PositionConfigBean's but are separate copies, so setting a value on
         * the position does not change its items, and the reverse holds too.
         */
        private String adPosId;
        private String vAdPosId;
        private String cpAdPosId;
        private String adPosName;
        private String vadPosName;
        private int adPositionType;
        private String adPositionTypeName;
        private String stgId;
        private String stgName;
        private String crowdId;
        private String moduleId;
        private String moduleName;
        private double ecpmLimit;
        private int muted;
        private String ip;
        private String autoStrategyId;
        private int autoStrategyType;
        private int bidStrategyType;
        private boolean usePresetCache;
        private String useLocalStgReason;
        /**
         * adId, adPlatform and the fields after it exist only on items; getPlacementKey reads
         * adId.
         */
        private String adId;
        private String adPlatform;
        private int adType;
        private String adTypeName;
        private String adName;
        /**
         * ecpmPrice is a primitive double that defaults to 0.0, while thirdEcpm is a boxed Double
         * that stays null when unset, so only thirdEcpm can tell an absent price from zero.
         */
        private double ecpmPrice;
        private Double thirdEcpm;
        /**
         * maxShowCount defaults to 0 when never set; this class gives 0 no special meaning.
         */
        private int maxShowCount;
        private int priorityS;
        /**
         * A plain string that this class never builds from adId or any other field; it holds only
         * what setRecordShowCountKey stored.
         */
        private String recordShowCountKey;
        private boolean useIcon;
        private String adProductID;
        /**
         * adPositionID and adProductID are independent of adPosId even though the names differ
         * only in letter case; setting one leaves the others untouched.
         */
        private String adPositionID;

        public String getAdPosId() {
            return adPosId;
        }

        public void setAdPosId(String adPosId) {
            this.adPosId = adPosId;
        }

        public String getVAdPosId() {
            return vAdPosId;
        }

        public void setVAdPosId(String vAdPosId) {
            this.vAdPosId = vAdPosId;
        }

        public String getCpAdPosId() {
            return cpAdPosId;
        }

        public void setCpAdPosId(String cpAdPosId) {
            this.cpAdPosId = cpAdPosId;
        }

        public String getAdPosName() {
            return adPosName;
        }

        public void setAdPosName(String adPosName) {
            this.adPosName = adPosName;
        }

        public String getVadPosName() {
            return vadPosName;
        }

        public void setVadPosName(String vadPosName) {
            this.vadPosName = vadPosName;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public String getAdPositionTypeName() {
            return adPositionTypeName;
        }

        public void setAdPositionTypeName(String adPositionTypeName) {
            this.adPositionTypeName = adPositionTypeName;
        }

        public String getStgId() {
            return stgId;
        }

        public void setStgId(String stgId) {
            this.stgId = stgId;
        }

        public String getStgName() {
            return stgName;
        }

        public void setStgName(String stgName) {
            this.stgName = stgName;
        }

        public String getCrowdId() {
            return crowdId;
        }

        public void setCrowdId(String crowdId) {
            this.crowdId = crowdId;
        }

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public double getEcpmLimit() {
            return ecpmLimit;
        }

        public void setEcpmLimit(double ecpmLimit) {
            this.ecpmLimit = ecpmLimit;
        }

        public int getMuted() {
            return muted;
        }

        public void setMuted(int muted) {
            this.muted = muted;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getAutoStrategyId() {
            return autoStrategyId;
        }

        public void setAutoStrategyId(String autoStrategyId) {
            this.autoStrategyId = autoStrategyId;
        }

        public int getAutoStrategyType() {
            return autoStrategyType;
        }

        public void setAutoStrategyType(int autoStrategyType) {
            this.autoStrategyType = autoStrategyType;
        }

        public int getBidStrategyType() {
            return bidStrategyType;
        }

        public void setBidStrategyType(int bidStrategyType) {
            this.bidStrategyType = bidStrategyType;
        }

        public boolean isUsePresetCache() {
            return usePresetCache;
        }

        public void setUsePresetCache(boolean usePresetCache) {
            this.usePresetCache = usePresetCache;
        }

        public String getUseLocalStgReason() {
            return useLocalStgReason;
        }

        public void setUseLocalStgReason(String useLocalStgReason) {
            this.useLocalStgReason = useLocalStgReason;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public String getAdTypeName() {
            return adTypeName;
        }

        public void setAdTypeName(String adTypeName) {
            this.adTypeName = adTypeName;
        }

        public String getAdName() {
            return adName;
        }

        public void setAdName(String adName) {
            this.adName = adName;
        }

        public double getEcpmPrice() {
            return ecpmPrice;
        }

        public void setEcpmPrice(double ecpmPrice) {
            this.ecpmPrice = ecpmPrice;
        }

        /**
         * May return null; unboxing the result into a double without a null check throws
         * NullPointerException.
         */
        public Double getThirdEcpm() {
            return thirdEcpm;
        }

        public void setThirdEcpm(Double thirdEcpm) {
            this.thirdEcpm = thirdEcpm;
        }

        public int getMaxShowCount() {
            return maxShowCount;
        }

        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
        }

        public int getPriorityS() {
            return priorityS;
        }

        public void setPriorityS(int priorityS) {
            this.priorityS = priorityS;
        }

        public String getRecordShowCountKey() {
            return recordShowCountKey;
        }

        public void setRecordShowCountKey(String recordShowCountKey) {
            this.recordShowCountKey = recordShowCountKey;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        public String getAdProductID() {
            return adProductID;
        }

        public void setAdProductID(String adProductID) {
            this.adProductID = adProductID;
        }

        /**
         * Returns only the field named adPositionID; it never falls back to adPosId.
         */
        public String getAdPositionID() {
            return adPositionID;
        }

        public void setAdPositionID(String adPositionID) {
            this.adPositionID = adPositionID;
        }

    }
}
