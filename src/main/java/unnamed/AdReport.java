/*
 * Extends the inherited position info with one request's report fields: a read side of descriptive
 * values such as code, name, slot, URL and category exposed through getters, and a write side of
 * ids, counts, flags and times filled through setters.
 */
package unnamed;

/** The report record of one ad request: its ids, times and result, as the report calls read them. */
public class AdReport extends AdPositionInfo {

    private int adCode;
    private String adDescription;
    private String adName;
    private String adSlot;
    private String adSlotPrefix;
    private String adTagName;
    private String adUrl;
    private String category;
    private String category3;
    private int count2;
    private boolean fromCache;
    private String rating;
    private String sceneId;
    private String sessionToken;
    private long startTime;
    private int typeId;
    private String version2;

    /**
     * Getters return the field as stored, so an unassigned int reads 0 and an unassigned string
     * reads null; callers must handle both.
     */
    public int getAdCode() {
        return adCode;
    }
    public String getAdDescription() {
        return adDescription;
    }
    public String getAdName() {
        return adName;
    }
    public String getAdSlot() {
        return adSlot;
    }
    public String getAdSlotPrefix() {
        return adSlotPrefix;
    }
    public String getAdTagName() {
        return adTagName;
    }
    public String getAdUrl() {
        return adUrl;
    }
    public String getCategory() {
        return category;
    }
    public String getCategory3() {
        return category3;
    }
    public String getRating() {
        return rating;
    }
    public String getVersion2() {
        return version2;
    }
    private String requestId;

    /**
     * Each setter overwrites with no null or range check; the last call wins, so a later null
     * replaces an earlier id.
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setCount2(int count2) {
        this.count2 = count2;
    }
    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }
    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }
    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }
    /**
     * Stored as given with no unit conversion or clock check; writers and readers must agree on
     * both.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
