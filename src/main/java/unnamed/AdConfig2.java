/*
 * Mutable holder filled through setters before a load chain starts and read by the chain
 * afterwards; nothing is validated or copied. Several setters write fields that are read under
 * another name. setSceneId fills slotId (getSlotId), setLoadIndex fills slotIndex (getSlotIndex),
 * and setPositionId fills what getUnitId returns. setListener and setCallback share one field, so
 * the later call wins, and getConfig and getSettings return the same settings object.
 */
package unnamed;

import android.content.Context;

/**
 * What a load chain (AdChain and its waterfall / bidding managers) is built from: the controller that asks,
 * the position and slot, the listener and the chain's settings.
 */
public class AdConfig2 {

    /** The chain's settings. */
    public static class AdSettings {
        /**
         * Returned by getRequestCallback; the setter and the getter carry different names.
         */
        private AdInfo2 callback;
        /**
         * 0 until setLoadTimeout is called.
         */
        private long loadTimeout;
        /**
         * Starts at 0 and only grows, by one per incrementLoadedCount; nothing here resets it, so
         * a reused settings object keeps its old count.
         */
        private int loadedCount;
        private int shownPriority;

        public int getLoadedCount() {
            return loadedCount;
        }

        public void incrementLoadedCount() {
            loadedCount++;
        }

        public int getShownPriority() {
            return shownPriority;
        }

        public void setShownPriority(int shownPriority) {
            this.shownPriority = shownPriority;
        }

        public void setCallback(AdInfo2 callback) {
            this.callback = callback;
        }

        public void setLoadTimeout(long loadTimeout) {
            this.loadTimeout = loadTimeout;
        }

        public AdInfo2 getRequestCallback() {
            return callback;
        }

        public long getLoadTimeout() {
            return loadTimeout;
        }
    }

    /**
     * Set by setController and read back through getRequest.
     */
    private AdLoadController controller;
    private Context context;

    public AdLoadController getRequest() {
        return controller;
    }

    public void setController(AdLoadController controller) {
        this.controller = controller;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Until their setters run, ints read 0, booleans false and references null.
     */
    private int adPositionType;
    private boolean autoLoad;
    private boolean autoStrategy;
    private String autoStrategyId;
    private int autoStrategyType;
    private boolean bidStrategy;
    private String cachePolicy;
    private int cacheType;
    private String configId;
    private String configKey;
    private String configName;
    private String extraTag;
    private int fillAdTargetNum;
    /**
     * Written by both setListener and setCallback. For example, setListener(a) followed by
     * setCallback(c) leaves getListener() returning c.
     */
    private unnamed.AdListener2 listener;
    private int loadCount;
    private String name;
    private String positionId;
    private String positionKey;
    private int priority;
    private boolean reloadOnFail;
    /**
     * The same object is handed out by both getConfig and getSettings, so a change made through
     * one is seen through the other.
     */
    private unnamed.AdConfig2.AdSettings settings;
    private unnamed.SlotState slot;
    /**
     * Written only by setSceneId.
     */
    private String slotId;
    private int slotIndex;
    /**
     * Only setSlotState writes this field; setSlot writes the separate slot field, which
     * getSlotState does not return.
     */
    private unnamed.SlotState slotState;
    private String sourceKey;
    private String sourceTag;
    private String stgId;
    private String strategyId;
    private String tag;
    private int timeout;

    public boolean getAutoLoad() {
        return autoLoad;
    }
    public String getCachePolicy() {
        return cachePolicy;
    }
    /** The chain's settings, as the loader helper sets them. */
    public AdConfig2.AdSettings getConfig() {
        return settings;
    }
    public String getConfigId() {
        return configId;
    }
    public String getConfigKey() {
        return configKey;
    }
    public String getConfigName() {
        return configName;
    }
    public unnamed.AdListener2 getListener() {
        return listener;
    }
    public int getLoadCount() {
        return loadCount;
    }
    public String getName() {
        return name;
    }
    public int getPriority() {
        return priority;
    }
    public boolean getReloadOnFail() {
        return reloadOnFail;
    }
    public unnamed.AdConfig2.AdSettings getSettings() {
        return settings;
    }
    public String getSlotId() {
        return slotId;
    }
    public int getSlotIndex() {
        return slotIndex;
    }
    public unnamed.SlotState getSlotState() {
        return slotState;
    }
    public String getSourceKey() {
        return sourceKey;
    }
    public String getSourceTag() {
        return sourceTag;
    }
    public String getStrategyId() {
        return strategyId;
    }
    public int getTimeout() {
        return timeout;
    }
    /**
     * Returns positionId as given to setPositionId.
     */
    public String getUnitId() {
        return positionId;
    }
    private int sourceFlag;

    /** The request's scene: the key its controller counts the chain's loads and shows under. */
    public void setSceneId(String sceneId) {
        this.slotId = sceneId;
    }

    /** 0 when the loader came from a fresh request, 1 when it came from a cache or pool. */
    public void setSourceFlag(int sourceFlag) {
        this.sourceFlag = sourceFlag;
    }

    /**
     * Stored in slotIndex, which getSlotIndex reads.
     */
    public void setLoadIndex(int loadIndex) {
        this.slotIndex = loadIndex;
    }

    public int getAdPositionType() {
        return adPositionType;
    }
    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }
    public void setAutoStrategy(boolean autoStrategy) {
        this.autoStrategy = autoStrategy;
    }
    public void setAutoStrategyId(String autoStrategyId) {
        this.autoStrategyId = autoStrategyId;
    }
    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }
    public void setBidStrategy(boolean bidStrategy) {
        this.bidStrategy = bidStrategy;
    }
    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }
    /** The controller's callback is the listener the chain reports to. */
    public void setCallback(unnamed.AdLoadCallback2 callback) {
        // Replaces any listener set earlier through setListener, and the reverse holds too.
        this.listener = callback;
    }
    public void setExtraTag(String extraTag) {
        this.extraTag = extraTag;
    }
    public void setFillAdTargetNum(int fillAdTargetNum) {
        this.fillAdTargetNum = fillAdTargetNum;
    }
    public void setListener(unnamed.AdListener2 listener) {
        this.listener = listener;
    }
    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }
    public void setPositionKey(String positionKey) {
        this.positionKey = positionKey;
    }
    public void setPriority(int priority) {
        this.priority = priority;
    }
    public void setSettings(unnamed.AdConfig2.AdSettings settings) {
        this.settings = settings;
    }
    public void setSlot(unnamed.SlotState slot) {
        this.slot = slot;
    }
    public void setSlotState(unnamed.SlotState slotState) {
        this.slotState = slotState;
    }
    public void setStgId(String stgId) {
        this.stgId = stgId;
    }
    public void setTag(String tag) {
        this.tag = tag;
    }
}
