package unnamed;

/**
 * The state an AdLoadController keeps per key (position, scene or request id): whether the position is on,
 * its load start time, its show and click counts, a one-time mark, its last status text and its latest report record.
 */
public class AdStatCounter {
    private volatile boolean enabled;
    private volatile long startTime;
    private volatile int showCount;
    private volatile int clickCount;
    private volatile boolean marked;
    private volatile String status;
    private volatile AdPositionInfo info;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setLastUptime(long uptime) {
        this.startTime = uptime;
    }

    public long readValue() {
        return startTime;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    /** How often the position was shown. */
    public int getCount() {
        return showCount;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public void recordStatus(String status) {
        this.status = status;
    }

    public String getText() {
        return status;
    }

    /** A position is ready for the next step once it is on and has been shown. */
    public boolean isReady() {
        return enabled && showCount > 0;
    }

    /** Keeps the latest report record of the key (getInfo/current answer it). */
    public void addRecord(AdPositionInfo record) {
        this.info = record;
    }

    public AdPositionInfo getInfo() {
        return info;
    }

    public AdPositionInfo current() {
        return info;
    }

    public AdPositionInfo getPositionInfo() {
        return info;
    }
}
