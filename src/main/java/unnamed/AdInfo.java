package unnamed;

/**
 * What a loader knows about its ad: the load's report record (AdPositionInfo) plus the ad's own ids and content
 * (ad id, slot name, order in the list, title, video url), as the chains, the reports and the bid records read them.
 */
public class AdInfo extends AdPositionInfo {
    private String adId;
    private String slotName;
    private int sortIndex;
    private String title;
    private String playUrl;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getSlotName() {
        return slotName;
    }

    public void setSlotName(String slotName) {
        this.slotName = slotName;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
