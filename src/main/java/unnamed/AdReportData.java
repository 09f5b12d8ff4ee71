/*
 * Carries the state of one position load as plain fields with no validation or cross-field checks:
 * each setter stores its argument as given and each getter returns its field, except
 * setScale(double), which turns the number into text, and getAdPositionAt, which bounds-checks a
 * list lookup. Numbers start at 0, booleans at false and objects, including the boxed eventStart,
 * at null until set. Nothing is synchronized, so fill and read an instance on one thread or hand
 * it over once it is complete.
 */
package unnamed;

/** The report record of one position's load: ids, source, status and times, filled by AdSlotController for ReportHelper. */
public class AdReportData {

    private String adChannel;
    private String adExtra;
    private String adId;
    private String adPosName;
    private int adPositionCode;
    private int adPositionCount;
    private String adPositionExtra;
    private int adPositionIndex;
    private String adPositionLabel;
    private int adPositionRank;
    private int adPositionSize;
    private String adPositionTag;
    private long adPositionTime;
    private int adPositionType;
    private String adPositionTypeName;
    /**
     * A double, so fractional prices keep their fraction; prices that went through arithmetic may
     * differ in the last bits, so compare them with a tolerance rather than ==.
     */
    private double adPrice;
    private String adSlot;
    private String adSource;
    private int adStatus;
    private int adType;
    /**
     * Stored as an int while retryCount is a long; the two are independent counts and neither is
     * updated by the other.
     */
    private int attemptCount;
    private int autoMode;
    private String autoStrategyId;
    private int autoStrategyType;
    private int behaviorCode;
    private String bidSource;
    private int costIndex;
    private String costRequestId;
    private String costSource;
    private String crowdId;
    private String defaultRequestId;
    private int errorCode;
    private String errorMessage;
    /**
     * Boxed so that null can stand for no start yet, unlike the primitive time fields, which read
     * 0 when unset; assigning a null getEventStart() result to a long throws NullPointerException.
     */
    private Long eventStart;
    private long eventTime;
    private int eventType;
    private int finalResultCode;
    /**
     * Independent of ready; no code here ties the two flags together or fixes the order they are
     * set in.
     */
    private boolean finished;
    private int limitStatus;
    private long loadEndTime;
    private long loadStartTime;
    private int mode;
    private String pendingKey;
    private String placementId;
    private String placementName;
    private int priority;
    private double ratio;
    private boolean ready;
    private String realAdSlot;
    private long refreshTime;
    private String requestId;
    private int responseCode;
    private int resultCode;
    private int resultValue;
    private long retryCount;
    /**
     * Text so that both setScale overloads land in one field; readers get a string whatever form
     * was set.
     */
    private String scale;
    private String sceneKey;
    private String secondCost;
    private String secondCostRequestId;
    private String sessionId;
    private String slotId;
    private String sourceTag;
    private int status;
    private String stgId;
    private String stgName;
    private String subAdId;
    /**
     * A long, while waitMillis is an int capped at Integer.MAX_VALUE, about 24.8 days in
     * milliseconds; narrowing a larger long duration into it wraps to a wrong or negative value.
     */
    private long timeoutMillis;
    private String userAgent;
    private String vAdPosId;
    private String vadPosName;
    private String version;
    private int waitMillis;
    private double weight2;

    /**
     * Getters return fields exactly as stored; nothing is computed or defaulted beyond Java's 0,
     * false and null.
     */
    public String getAdChannel() {
        return adChannel;
    }
    public String getAdExtra() {
        return adExtra;
    }
    public String getAdId() {
        return adId;
    }
    public int getAdPositionCode() {
        return adPositionCode;
    }
    public int getAdPositionCount() {
        return adPositionCount;
    }
    public String getAdPositionExtra() {
        return adPositionExtra;
    }
    public int getAdPositionIndex() {
        return adPositionIndex;
    }
    public String getAdPositionLabel() {
        return adPositionLabel;
    }
    public int getAdPositionRank() {
        return adPositionRank;
    }
    public int getAdPositionSize() {
        return adPositionSize;
    }
    public String getAdPositionTag() {
        return adPositionTag;
    }
    public long getAdPositionTime() {
        return adPositionTime;
    }
    public double getAdPrice() {
        return adPrice;
    }
    public String getAdSlot() {
        return adSlot;
    }
    public String getAdSource() {
        return adSource;
    }
    public int getAdStatus() {
        return adStatus;
    }
    public int getAdType() {
        return adType;
    }
    public String getAutoStrategyId() {
        return autoStrategyId;
    }
    public int getBehaviorCode() {
        return behaviorCode;
    }
    public int getCostIndex() {
        return costIndex;
    }
    public String getCostRequestId() {
        return costRequestId;
    }
    public String getCostSource() {
        return costSource;
    }
    public String getDefaultRequestId() {
        return defaultRequestId;
    }
    public Long getEventStart() {
        return eventStart;
    }
    public long getEventTime() {
        return eventTime;
    }
    public int getEventType() {
        return eventType;
    }
    public int getLimitStatus() {
        return limitStatus;
    }
    public long getLoadEndTime() {
        return loadEndTime;
    }
    public long getLoadStartTime() {
        return loadStartTime;
    }
    public int getMode() {
        return mode;
    }
    public String getPendingKey() {
        return pendingKey;
    }
    public String getPlacementId() {
        return placementId;
    }
    public String getPlacementName() {
        return placementName;
    }
    public String getRealAdSlot() {
        return realAdSlot;
    }
    /**
     * The same value set through setRequestId; it is separate from defaultRequestId, costRequestId
     * and secondCostRequestId, and setting one leaves the others alone.
     */
    public String getRequestId() {
        return requestId;
    }
    public int getResponseCode() {
        return responseCode;
    }
    public int getResultCode() {
        return resultCode;
    }
    public long getRetryCount() {
        return retryCount;
    }
    public String getSecondCost() {
        return secondCost;
    }
    public String getSecondCostRequestId() {
        return secondCostRequestId;
    }
    public String getSessionId() {
        return sessionId;
    }
    public String getSubAdId() {
        return subAdId;
    }
    public String getVersion() {
        return version;
    }
    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }
    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }
    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }
    public void setAttemptCount(int attemptCount) {
        this.attemptCount = attemptCount;
    }
    public void setAutoMode(int autoMode) {
        this.autoMode = autoMode;
    }
    public void setAutoStrategyId(String autoStrategyId) {
        this.autoStrategyId = autoStrategyId;
    }
    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }
    public void setBidSource(String bidSource) {
        this.bidSource = bidSource;
    }
    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }
    /**
     * Error code and message are set separately and nothing here clears them, so an instance that
     * saw an error keeps it after a later success unless both are set again.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
    /**
     * Takes a boxed Long: null clears the start, and a primitive long passed here is autoboxed.
     */
    public void setEventStart(Long eventStart) {
        this.eventStart = eventStart;
    }
    public void setFinalResultCode(int finalResultCode) {
        this.finalResultCode = finalResultCode;
    }
    public void setFinished(boolean finished) {
        this.finished = finished;
    }
    public void setLoadStartTime(long loadStartTime) {
        this.loadStartTime = loadStartTime;
    }
    public void setPriority(int priority) {
        this.priority = priority;
    }
    public void setRatio(double ratio) {
        this.ratio = ratio;
    }
    public void setReady(boolean ready) {
        this.ready = ready;
    }
    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
    public void setResultValue(int resultValue) {
        this.resultValue = resultValue;
    }
    public void setScale(String scale) {
        this.scale = scale;
    }
    /**
     * Formats with String.valueOf(double): 1.5 becomes "1.5", an int argument such as 2 widens to
     * this overload and becomes "2.0", and NaN becomes "NaN". A null argument picks the String
     * overload, since null cannot become a double.
     */
    public void setScale(double scale) {
        this.scale = String.valueOf(scale);
    }
    public void setSceneKey(String sceneKey) {
        this.sceneKey = sceneKey;
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }
    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public void setStgId(String stgId) {
        this.stgId = stgId;
    }
    public void setStgName(String stgName) {
        this.stgName = stgName;
    }
    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }
    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }
    public void setWaitMillis(int waitMillis) {
        this.waitMillis = waitMillis;
    }
    public void setWeight2(double weight2) {
        this.weight2 = weight2;
    }

    /**
     * Read only through getAdPositionAt, which treats a null list like an empty one.
     */
    private java.util.List<String> adPositions;

    /** The position at index in the reported position list, or null past its end. */
    public String getAdPositionAt(int index) {
        // The null check runs first so size() is never called on null, and negative or too-large
        // indexes return null instead of throwing. With two positions, index 1 returns the second,
        // while 2 and -1 return null; a null element also returns null, indistinguishable from out
        // of range.
        return adPositions != null && index >= 0 && index < adPositions.size() ? adPositions.get(index) : null;
    }
}
