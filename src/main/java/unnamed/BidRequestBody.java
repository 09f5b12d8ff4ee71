/*
 * Plain public fields with no accessors; fastjson writes each one under its field name and by
 * default leaves out any left null.
 */
package unnamed;

import java.util.List;

/**
 * Body of the GDT server-to-server bid request in its JSON form (GdtBiddingSource fills it and sends it through fastjson).
 */
public class BidRequestBody {

    /**
     * sessionId appears at the top level, in each BidImp and in BidDevice; each is a separate
     * field and is written only if set.
     */
    public String sessionId;
    public List<BidImp> imps;
    public BidApp app;
    public BidDevice device;
    public BidSdkInfo sdk;

    public static class BidImp {
        public String sessionId;
        public String tagId;
        public String posId;
        public BidSize size;

        public static class BidSize {
            /**
             * Int fields are always written, as 0 when not set, unlike the String and object
             * fields.
             */
            public int width;
            public int height;
        }
    }

    public static class BidApp {
        public String appId;
        public String bundle;
        public String name;
    }

    public static class BidDevice {
        public String ua;
        public int width;
        public int height;
        public int networkType;
        public String imei;
        public String imeiEncoded;
        public String sessionId;
        public GeoInfo geo;
        public String make;
        public String model;
        public String os;
        public String osv;
        public String deviceType;
        public String language;
        public DeviceExt ext;

        public static class GeoInfo {
            public String country;
        }

        public static class DeviceExt {
            public String oaid;
            public String androidId;
        }
    }

    public static class BidSdkInfo {
        public String appKey;
        /**
         * A primitive boolean, so it is sent as false when not set.
         */
        public boolean wxInstalled;
        public String openSdkVersion;
        public String sdkInfo;
    }
}
