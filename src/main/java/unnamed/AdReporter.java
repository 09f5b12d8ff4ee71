/*
 * Keeps one set of values in static fields, so the whole process shares a single record and each
 * setter simply overwrites its field with the newest value, null included. The fields are
 * volatile, so a write on one thread is seen by later reads on other threads. Nothing groups the
 * writes, though, so a reader that runs between two setter calls can see fields from two different
 * bids. Of all the stored values, only the source app id can be read back here, through
 * getSourceAppId.
 */
package unnamed;

/**
 * The bid of the ad last parsed from a platform's answer (price, tags, source, bid and slot ids, the
 * bid parameters sent), kept for the reports that follow it.
 */
public final class AdReporter {

    /**
     * Each field starts as null and stays null until its setter runs; no setter checks or changes
     * the value it is given.
     */
    private static volatile String tag;
    private static volatile String fallbackTag;
    private static volatile String sourceCode;
    private static volatile String bidId;
    private static volatile String slotId;
    private static volatile String bidMap;
    private static volatile String extraValue;
    private static volatile String name;
    private static volatile String corporationName;
    private static volatile String packageName;
    private static volatile String description;
    private static volatile String sdkVersion;
    private static volatile String sourceAppId;
    private static volatile String adObjectClass;
    private static volatile String adId;
    private static volatile String source;
    private static volatile String debugInfo;
    private static volatile String pluginVersion;
    private static volatile String appId;

    /**
     * The constructor is private, so the class is used only through its static methods and never
     * as an instance.
     */
    private AdReporter() {
    }

    public static void setTag(String value) {
        tag = value;
    }

    public static void setFallbackTag(String value) {
        fallbackTag = value;
    }

    public static void setSourceCode(String value) {
        sourceCode = value;
    }

    public static void setBidId(String value) {
        bidId = value;
    }

    public static void setSlotId(String value) {
        slotId = value;
    }

    /**
     * Stores the bid parameters as one string, exactly as given; nothing here parses or validates
     * it.
     */
    public static void saveBidMap(String value) {
        bidMap = value;
    }

    public static void setExtraValue(String value) {
        extraValue = value;
    }

    public static void setName(String value) {
        name = value;
    }

    public static void setCorporationName(String value) {
        corporationName = value;
    }

    public static void setPackageName(String value) {
        packageName = value;
    }

    public static void setDescription(String value) {
        description = value;
    }

    public static void setSdkVersion(String value) {
        sdkVersion = value;
    }

    public static void setSourceAppId(String value) {
        sourceAppId = value;
    }

    /**
     * Returns whatever setSourceAppId stored last, or null if setSourceAppId has not been called
     * yet.
     */
    public static String getSourceAppId() {
        return sourceAppId;
    }

    public static void setAdObjectClass(String value) {
        adObjectClass = value;
    }

    public static void setAdId(String value) {
        adId = value;
    }

    public static void setSource(String value) {
        source = value;
    }

    public static void setDebugInfo(String value) {
        debugInfo = value;
    }

    public static void setPluginVersion(String value) {
        pluginVersion = value;
    }

    public static void setAppId(String value) {
        appId = value;
    }
}
