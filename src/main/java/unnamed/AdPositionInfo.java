/*
 * Gathers one position's load and show record as a flat set of fields that other code fills one by
 * one. It starts from fromPositionConfig, which copies four ids out of the position's
 * PositionConfigBean. No method checks or derives one field from another. The only conversions are
 * setCount(String), which parses text to an int, and setLegacyName, which turns an int into text,
 * while setTitle3 and recordBidTime write the same fields as setLoaderInfo and setBidTime. Every
 * field starts at its Java default (null, 0, false) except extraRate, and nothing here
 * synchronizes, so a record shared between threads relies on its callers' ordering.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * The record of one position's load and show, filled as the load goes on (ids, strategy, source, times, result)
 * and handed to ReportHelper for the statistics.
 */
public class AdPositionInfo {
    /**
     * Stays false until setBidWin(true), so a record that never took part in a bid reads the same
     * as one that lost.
     */
    private boolean bidWin;

    /** A record that starts from the position's configuration. */
    public static AdPositionInfo fromPositionConfig(PositionConfigBean bean) {
        // A new record is made on every call; even with a null bean a record is returned, with its
        // four ids left at their defaults.
        AdPositionInfo info = new AdPositionInfo();
        if (bean != null) {
            // Only these four values are copied from the bean. Source, times, result and every
            // other field stay at their defaults until a setter writes them later in the load.
            info.setPositionId(bean.getAdPosId());
            info.setStgId(bean.getStgId());
            info.setAdPositionType(bean.getAdPositionType());
            info.setModuleId(bean.getModuleId());
        }
        return info;
    }

    public boolean isBidWin() {
        return bidWin;
    }

    public void setBidWin(boolean bidWin) {
        this.bidWin = bidWin;
    }

    private String abTestFilter;
    private String abTestGroup;
    /**
     * active and active2 are two separate flags: setActive writes one and setActive2 the other.
     */
    private boolean active;
    private boolean active2;
    private String adFormatLabel;
    private String adPosKey;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private long adReportTimeStamp;
    /**
     * The key fields (adPosKey, adRequestKey, requestKey, reportKey, placementKey, key) are
     * distinct; setRequestKey, for instance, does not change what getAdRequestKey returns.
     */
    private String adRequestKey;
    private long adRetryTime;
    private int adSlotCode;
    private String adSlotId;
    private String adSlotLabel;
    private String adSlotName;
    private String adTagLabel;
    /**
     * List and JSON fields hold whatever object was passed, or null, and their getters hand out
     * that same object, so a change made through one holder is seen by every other.
     */
    private java.util.List<String> aliases;
    private String allocInfo;
    private String appPackage;
    private String author2;
    private String badList;
    private long bidTime;
    private String blockList;
    private String blockRequest;
    private String brandName;
    private String brandService;
    private String brandServiceName;
    private boolean cached;
    private String caption2;
    private String caption3;
    private String categoryName;
    private String chipPlatform;
    private int colorMode;
    private String conditionLike;
    private org.json.JSONObject configKey;
    /**
     * controllerHash, ownerHash and ownerHashCode keep int hash codes as given; two objects can
     * share a hash code, so equal numbers do not prove the same controller or owner.
     */
    private int controllerHash;
    private int count;
    private String cpAdPosId;
    private String crowdId;
    private int cursor;
    private int deliveryCount;
    private String deviceChannel;
    private String deviceExtra;
    private String deviceOs;
    private String devicePlatform;
    private String deviceTag;
    private String displayKey;
    private long duration2;
    /**
     * Set by setEcpmLimit; 0.0 is both the default and a value a caller can set, so the field
     * alone cannot tell the two apart.
     */
    private double ecpmLimit;
    private String effectiveRate;
    private long elapsedMillis;
    private int errorCode;
    private String errorTag;
    private int eventCode;
    private String eventName;
    private String eventSource;
    private String eventType;
    private String extraConfig;
    private String extraField;
    private String extraList;
    private org.json.JSONObject extraMap;
    /**
     * Starts at -1.0, not 0.0, and getExtraRate returns it as stored.
     */
    private double extraRate = -1.0;
    private String extraText;
    private String fillImmediate;
    private long filterTime;
    private int filterType;
    private String flagsBinary;
    private String format;
    private String groupName;
    private String hardwareModel;
    private String host2;
    private int interval;
    private String key;
    private String label;
    private int legacyCode;
    private String levelName;
    private String limitStg;
    private int limitType;
    private String loadOrder;
    private String loadResult;
    private String loadSource;
    /**
     * loadStartTime, loadTime and loadTimestamp are three separate longs; setLoadTime writes only
     * loadTime, so the other two do not follow it.
     */
    private long loadStartTime;
    private long loadTime;
    private long loadTimestamp;
    private String loaderInfo;
    private String locationCode;
    private String locationExtra;
    private String locationName;
    private int loginType;
    private double margin;
    private int maxAdCount;
    private String message;
    private int mode2;
    private String moduleId;
    private String moduleName;
    private String nameLabel;
    private String netBssid;
    private int netConnectType;
    private String netIpAddress;
    private String netOperator;
    private String netRssi;
    private String nickname;
    private String operatingSystem;
    private int ownerHash;
    private int ownerHashCode;
    private String pageFirst;
    private String pageSecond;
    private String pageSid;
    private String pageUid;
    private org.json.JSONObject payload;
    private String placementKey;
    private int platformCode;
    private String platformLabel;
    private String platformName;
    private String positionId;
    private String positionName;
    private double positionScore;
    private String ppid;
    /**
     * A boxed Double rather than a double, so setPriceValue(null) leaves no price at all, as
     * distinct from a price of 0.0. It is kept apart from floorPrice and bidPrice.
     */
    private Double priceValue;
    private String realCtr;
    private String recordList;
    private String registerBatch;
    private int registerStatus;
    private String reportKey;
    private String requestKey;
    private long requestStartTime;
    private String requestTag;
    private String resultExtra;
    private int resultStatus;
    private String scale2;
    private String sceneTag;
    /**
     * score, positionScore and storeScore are separate doubles; setScore writes only score.
     */
    private double score;
    private String sdkName;
    private String showArea;
    private String showExtra;
    private int showIndex;
    private String showSource;
    private String showTag;
    private int showType;
    private double shownValue;
    private boolean skipReport;
    private String slotGroup;
    private String slotVersion;
    private int sopState;
    private String source;
    private String sourceAlt;
    private String sourceAlt2;
    private int sourceCode;
    private String sourceName;
    private long sourceTime;
    private long startTime2;
    private long startTimeMillis;
    private String statConfigEnd;
    private int statConfigFlag;
    private String statConfigStart;
    /**
     * Copied from the bean's strategy id by fromPositionConfig or written by setStgId, whichever
     * runs last.
     */
    private String stgId;
    private String stgName;
    private int storeCount;
    private String storePids;
    private double storeScore;
    private int storeType;
    private String storeWritten;
    private int subCode;
    private int subType;
    private String subtitle2;
    private String tag;
    private java.util.List<String> tags;
    private String tagsText;
    private String targetCode;
    private String targetName;
    private String taskDetail;
    private String taskIds;
    private String taskLoadFlag;
    private String themeName;
    private boolean tracked;
    private String typeName;
    private boolean usePresetCache;
    /**
     * The scene id set by setVAdPosId; AdPolicyManager lets one controller at a time hold such a
     * scene.
     */
    private String vAdPosId;
    private String vadPosName;
    private double weight;
    private double weight2;

    /**
     * The getters below return each field exactly as stored, with no copy, null check or fallback
     * value, so a field never written comes back at its default.
     */
    public String getAbTestFilter() {
        return abTestFilter;
    }
    public String getAbTestGroup() {
        return abTestGroup;
    }
    public String getAdFormatLabel() {
        return adFormatLabel;
    }
    public long getAdReportTimeStamp() {
        return adReportTimeStamp;
    }
    public String getAdRequestKey() {
        return adRequestKey;
    }
    public long getAdRetryTime() {
        return adRetryTime;
    }
    public int getAdSlotCode() {
        return adSlotCode;
    }
    public String getAdSlotLabel() {
        return adSlotLabel;
    }
    public String getAdSlotName() {
        return adSlotName;
    }
    public String getAdTagLabel() {
        return adTagLabel;
    }
    /**
     * Returns the list object itself, not a copy, so a caller that changes it changes this record
     * too.
     */
    public java.util.List<String> getAliases() {
        return aliases;
    }
    public String getAllocInfo() {
        return allocInfo;
    }
    public String getAppPackage() {
        return appPackage;
    }
    public String getBadList() {
        return badList;
    }
    public String getBlockList() {
        return blockList;
    }
    public String getBlockRequest() {
        return blockRequest;
    }
    public String getBrandName() {
        return brandName;
    }
    public String getBrandService() {
        return brandService;
    }
    public String getBrandServiceName() {
        return brandServiceName;
    }
    public String getCaption2() {
        return caption2;
    }
    public String getCaption3() {
        return caption3;
    }
    public String getCategoryName() {
        return categoryName;
    }
    public String getChipPlatform() {
        return chipPlatform;
    }
    public int getColorMode() {
        return colorMode;
    }
    public String getConditionLike() {
        return conditionLike;
    }
    public int getCursor() {
        return cursor;
    }
    public int getDeliveryCount() {
        return deliveryCount;
    }
    public String getDeviceChannel() {
        return deviceChannel;
    }
    public String getDeviceExtra() {
        return deviceExtra;
    }
    public String getDeviceOs() {
        return deviceOs;
    }
    public String getDevicePlatform() {
        return devicePlatform;
    }
    public String getDeviceTag() {
        return deviceTag;
    }
    public String getEffectiveRate() {
        return effectiveRate;
    }
    public long getElapsedMillis() {
        return elapsedMillis;
    }
    public String getErrorTag() {
        return errorTag;
    }
    public int getEventCode() {
        return eventCode;
    }
    public String getEventName() {
        return eventName;
    }
    public String getEventSource() {
        return eventSource;
    }
    public String getEventType() {
        return eventType;
    }
    public String getExtraConfig() {
        return extraConfig;
    }
    public String getExtraField() {
        return extraField;
    }
    public String getExtraList() {
        return extraList;
    }
    /**
     * Hands out the same JSONObject this record holds; edits made through the result change the
     * record.
     */
    public org.json.JSONObject getExtraMap() {
        return extraMap;
    }
    public double getExtraRate() {
        return extraRate;
    }
    public String getExtraText() {
        return extraText;
    }
    public String getFillImmediate() {
        return fillImmediate;
    }
    public long getFilterTime() {
        return filterTime;
    }
    public int getFilterType() {
        return filterType;
    }
    public String getGroupName() {
        return groupName;
    }
    public String getHardwareModel() {
        return hardwareModel;
    }
    public int getLegacyCode() {
        return legacyCode;
    }
    public String getLevelName() {
        return levelName;
    }
    public String getLoadOrder() {
        return loadOrder;
    }
    public String getLoadResult() {
        return loadResult;
    }
    /**
     * Returned as stored; its unit and clock are whatever the writer used, and it is independent
     * of requestStartTime and startTimeMillis.
     */
    public long getLoadStartTime() {
        return loadStartTime;
    }
    public long getLoadTimestamp() {
        return loadTimestamp;
    }
    public String getLocationCode() {
        return locationCode;
    }
    public String getLocationExtra() {
        return locationExtra;
    }
    public String getLocationName() {
        return locationName;
    }
    public int getLoginType() {
        return loginType;
    }
    public double getMargin() {
        return margin;
    }
    public String getNameLabel() {
        return nameLabel;
    }
    public String getNetBssid() {
        return netBssid;
    }
    public int getNetConnectType() {
        return netConnectType;
    }
    public String getNetIpAddress() {
        return netIpAddress;
    }
    public String getNetOperator() {
        return netOperator;
    }
    public String getNetRssi() {
        return netRssi;
    }
    public String getNickname() {
        return nickname;
    }
    public String getOperatingSystem() {
        return operatingSystem;
    }
    public String getPageFirst() {
        return pageFirst;
    }
    public String getPageSecond() {
        return pageSecond;
    }
    public String getPageSid() {
        return pageSid;
    }
    public String getPageUid() {
        return pageUid;
    }
    public int getPlatformCode() {
        return platformCode;
    }
    public String getPlatformLabel() {
        return platformLabel;
    }
    public String getPlatformName() {
        return platformName;
    }
    /**
     * Holds the bean's ad position id when the record came from fromPositionConfig, unless
     * setPositionId replaced it afterwards.
     */
    public String getPositionId() {
        return positionId;
    }
    public String getPositionName() {
        return positionName;
    }
    public double getPositionScore() {
        return positionScore;
    }
    public String getPpid() {
        return ppid;
    }
    public String getRealCtr() {
        return realCtr;
    }
    public String getRecordList() {
        return recordList;
    }
    public String getRegisterBatch() {
        return registerBatch;
    }
    public int getRegisterStatus() {
        return registerStatus;
    }
    public String getReportKey() {
        return reportKey;
    }
    public long getRequestStartTime() {
        return requestStartTime;
    }
    public String getResultExtra() {
        return resultExtra;
    }
    public int getResultStatus() {
        return resultStatus;
    }
    public String getScale2() {
        return scale2;
    }
    public String getSdkName() {
        return sdkName;
    }
    public String getShowArea() {
        return showArea;
    }
    public String getShowExtra() {
        return showExtra;
    }
    public int getShowIndex() {
        return showIndex;
    }
    public String getShowSource() {
        return showSource;
    }
    public String getShowTag() {
        return showTag;
    }
    public int getShowType() {
        return showType;
    }
    public double getShownValue() {
        return shownValue;
    }
    public String getSlotGroup() {
        return slotGroup;
    }
    public String getSlotVersion() {
        return slotVersion;
    }
    public int getSopState() {
        return sopState;
    }
    public String getSourceAlt() {
        return sourceAlt;
    }
    public String getSourceAlt2() {
        return sourceAlt2;
    }
    public int getSourceCode() {
        return sourceCode;
    }
    public String getSourceName() {
        return sourceName;
    }
    public long getSourceTime() {
        return sourceTime;
    }
    public long getStartTimeMillis() {
        return startTimeMillis;
    }
    public String getStatConfigEnd() {
        return statConfigEnd;
    }
    public int getStatConfigFlag() {
        return statConfigFlag;
    }
    public String getStatConfigStart() {
        return statConfigStart;
    }
    public int getStoreCount() {
        return storeCount;
    }
    public String getStorePids() {
        return storePids;
    }
    public double getStoreScore() {
        return storeScore;
    }
    public int getStoreType() {
        return storeType;
    }
    public String getStoreWritten() {
        return storeWritten;
    }
    public int getSubCode() {
        return subCode;
    }
    public int getSubType() {
        return subType;
    }
    public java.util.List<String> getTags() {
        return tags;
    }
    public String getTagsText() {
        return tagsText;
    }
    public String getTargetCode() {
        return targetCode;
    }
    public String getTargetName() {
        return targetName;
    }
    public String getTaskDetail() {
        return taskDetail;
    }
    public String getTaskIds() {
        return taskIds;
    }
    public String getTaskLoadFlag() {
        return taskLoadFlag;
    }
    public String getThemeName() {
        return themeName;
    }
    public String getTypeName() {
        return typeName;
    }
    public double getWeight2() {
        return weight2;
    }
    /**
     * Reads active only, so a record marked through setActive2 alone still reports false here.
     */
    public boolean isActive() {
        return active;
    }
    public boolean isSkipReport() {
        return skipReport;
    }
    public void setActive2(boolean active2) {
        this.active2 = active2;
    }
    /** Marks the info of an advertised app found installed (StrategyCacheManager). */
    private boolean visible2;
    public void setVisible2(boolean visible2) {
        this.visible2 = visible2;
    }
    public void setAdPosKey(String adPosKey) {
        this.adPosKey = adPosKey;
    }
    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }
    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }
    public void setAdSlotId(String adSlotId) {
        this.adSlotId = adSlotId;
    }
    public void setAuthor2(String author2) {
        this.author2 = author2;
    }
    /**
     * bidTime is also written by recordBidTime, and whichever of the two runs later decides the
     * stored value.
     */
    public void setBidTime(long bidTime) {
        this.bidTime = bidTime;
    }
    public void setCached(boolean cached) {
        this.cached = cached;
    }
    /**
     * Stores the caller's JSONObject itself, so later edits to that object show through in this
     * record.
     */
    public void setConfigKey(org.json.JSONObject configKey) {
        this.configKey = configKey;
    }
    public void setControllerHash(int controllerHash) {
        this.controllerHash = controllerHash;
    }
    /**
     * count has two setters. This one stores the int as given, including zero or a negative
     * number, while the String overload parses first.
     */
    public void setCount(int count) {
        this.count = count;
    }
    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }
    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }
    public void setDisplayKey(String displayKey) {
        this.displayKey = displayKey;
    }
    public void setDuration2(long duration2) {
        this.duration2 = duration2;
    }
    public void setEcpmLimit(double ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }
    /**
     * errorCode is independent of errorTag and subCode; setting it changes neither.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
    public void setFlagsBinary(String flagsBinary) {
        this.flagsBinary = flagsBinary;
    }
    public void setFormat(String format) {
        this.format = format;
    }
    public void setHost2(String host2) {
        this.host2 = host2;
    }
    public void setInterval(int interval) {
        this.interval = interval;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }
    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }
    public void setLoadSource(String loadSource) {
        this.loadSource = loadSource;
    }
    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }
    public void setLoaderInfo(String loaderInfo) {
        this.loaderInfo = loaderInfo;
    }
    /** The pool's loaders as AdShowHandlers describe them (same field as setLoaderInfo). */
    public void setTitle3(String loaderInfo) {
        // Whichever of setTitle3 and setLoaderInfo runs last decides loaderInfo, since both write
        // the same field.
        setLoaderInfo(loaderInfo);
    }
    public void setMaxAdCount(int maxAdCount) {
        this.maxAdCount = maxAdCount;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public void setMode2(int mode2) {
        this.mode2 = mode2;
    }
    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
    public void setOwnerHash(int ownerHash) {
        this.ownerHash = ownerHash;
    }
    public void setOwnerHashCode(int ownerHashCode) {
        this.ownerHashCode = ownerHashCode;
    }
    public void setPayload(org.json.JSONObject payload) {
        this.payload = payload;
    }
    public void setPlacementKey(String placementKey) {
        this.placementKey = placementKey;
    }
    private String header;
    private double ratio;
    private String userAgent;
    private int rows;
    private int rowIndex;

    /** The bid header, ratio and user agent of a position's function config (none set them yet). */
    public String getHeader() {
        return header;
    }

    /**
     * A double with its own field, apart from the String ratio2 that setRatio2 writes.
     */
    public double getRatio() {
        return ratio;
    }

    public String getUserAgent() {
        return userAgent;
    }

    /** The strategy table cell the record came from: row count and row index. */
    public void combine(int rows, int rowIndex) {
        // Both values are stored as passed, with no range check: combine(3, 5) keeps a row index
        // beyond the row count, and a second call overwrites both.
        this.rows = rows;
        this.rowIndex = rowIndex;
    }

    private double floorPrice;
    private double bidPrice;

    /** The price the loser of a bid had (its floor) and the winning price, for the bid notice. */
    public void setFloorPrice(double floorPrice) {
        this.floorPrice = floorPrice;
    }

    /**
     * bidPrice and floorPrice are written separately and priceValue is a third field; setting one
     * leaves the others unchanged.
     */
    public void setBidPrice(double bidPrice) {
        this.bidPrice = bidPrice;
    }

    public void setPriceValue(Double priceValue) {
        this.priceValue = priceValue;
    }
    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }
    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }
    public void setSceneTag(String sceneTag) {
        this.sceneTag = sceneTag;
    }
    public void setScore(double score) {
        this.score = score;
    }
    private String originSource;

    /**
     * originSource, source and sourceName are three independent fields, and each of the three
     * setters writes only its own.
     */
    public void setOriginSource(String originSource) {
        this.originSource = originSource;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSource(String source) {
        this.source = source;
    }
    public void setStartTime2(long startTime2) {
        this.startTime2 = startTime2;
    }
    public void setStgName(String stgName) {
        this.stgName = stgName;
    }
    public void setSubtitle2(String subtitle2) {
        this.subtitle2 = subtitle2;
    }
    public void setTag(String tag) {
        this.tag = tag;
    }
    public void setTracked(boolean tracked) {
        this.tracked = tracked;
    }
    /** Whether the ad's screen had changed size when it was clicked or closed (the reward loaders set it from ActivityProxyManager). */
    private boolean enabled;
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public void setUsePresetCache(boolean usePresetCache) {
        this.usePresetCache = usePresetCache;
    }
    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }
    /**
     * vadPosName and vAdPosId are separate fields whose names differ only in letter case;
     * setVadPosName writes only the name, setVAdPosId only the id.
     */
    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }
    public void setWeight(double weight) {
        // weight and weight2 are separate; setWeight does not change what getWeight2 returns.
        this.weight = weight;
    }
    public void setWeight2(double weight2) {
        this.weight2 = weight2;
    }
    /**
     * Parses the text with Integer.parseInt, so "12" stores 12 and "-3" stores -3. Null, "", "1.5"
     * or "3000000000" (beyond int range) throws NumberFormatException before the assignment,
     * leaving the previous count in place.
     */
    public void setCount(String count) {
        this.count = Integer.parseInt(count);
    }
    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    /**
     * Keeps the type as given; fromPositionConfig writes the same field from the bean.
     */
    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    // set by the load controller and the bidding loader
    private String legacyName;
    private String separator;
    private String url3;
    private String scale;
    private String ratio2;
    private String statusTag;
    private java.util.List<String> limitAdIds;
    private java.util.List<String> limitPlatforms;

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Takes an int but stores its decimal text through String.valueOf, so 42 becomes "42" and -1
     * becomes "-1".
     */
    public void setLegacyName(int legacyName) {
        this.legacyName = String.valueOf(legacyName);
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public void setUrl3(String url3) {
        this.url3 = url3;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setRatio2(String ratio2) {
        this.ratio2 = ratio2;
    }

    public void setStatusTag(String statusTag) {
        this.statusTag = statusTag;
    }

    /**
     * Keeps the caller's list itself, not a copy, so an ad id added to that list later shows up in
     * this record.
     */
    public void setLimitAdIds(java.util.List<String> limitAdIds) {
        this.limitAdIds = limitAdIds;
    }

    /**
     * As with limitAdIds, the list passed in is kept by reference, and null is stored as null.
     */
    public void setLimitPlatforms(java.util.List<String> limitPlatforms) {
        this.limitPlatforms = limitPlatforms;
    }

    /** When the bid answered (uptime millis). */
    public void recordBidTime(long bidTime) {
        // For example, setBidTime(100) then recordBidTime(250) leaves 250; nothing checks that a
        // later time is larger.
        this.bidTime = bidTime;
    }
}
