package unnamed;

/**
 * The bid of the ad last parsed from a platform's answer (price, tags, source, bid and slot ids, the
 * bid parameters sent), kept for the reports that follow it.
 */
public final class AdReporter {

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
}
