package unnamed;

import java.util.List;

/**
 * The ad show-limit configuration (stored as JSON, see AdPositionCache.getShowLimitConfig): cache lifetimes
 * per position and placement, pool rules, show thresholds, source weights and per-product load limits.
 */
public class AdConfig5 {
    public List<ConfigGroup> groups;
    public List<PositionRule> rules;
    public ConfigDetail configDetail;
    public SourceWeights sourceWeights;
    public List<AdProdConfig> prodConfigs;
    public List<AdProdConfig> positionTypes;
    public AdStrategy threshold;
    public List<String> limitedPositions;
    public List<String> priorityList;
    public Integer sampleRate;
    public String bidRate;
    public String discountRate;
    public String configString;
    public String version;
    public int retryCount;
    public int expireMinutes;
    public SwitchConfig switchConfig;
    /** The position shown first when several compete, and the config request's timeout in ms (0 = default). */
    public String preferredPosition;
    public int timeoutMillis;
    /** How many waterfall levels past the first unfinished one load at once. */
    public int preloadCount;

    /** The on/off switch of the ad configuration: state 1 = on. */
    public static class SwitchConfig {
        public int state;
    }

    /** A position's cache settings, one item per placement. */
    public static class ConfigGroup {
        public String name;
        public List<ConfigItem> items;
    }

    /** Cache settings of one placement: how long a loaded ad stays usable. */
    public static class ConfigItem {
        public String name;
        public Integer cacheSeconds;
        public boolean disabled;
    }

    /** Positions of one type and the tags/types blocked for them. */
    public static class PositionRule {
        public int positionType;
        public List<String> blockedKeys;
        public List<String> blockedTypes;
    }

    public static class ConfigDetail {
        public List<ShowItem> items;
        public List<ShowRule> rules;
        public List<String> allowList;
        public List<String> positionList;
        public boolean enabledFlag;
        public boolean enabled;
        public boolean needRefresh;
        public boolean bidEnabled;
        public boolean supported;
        public Double remoteDiscount;
        public int typeId;
        public int groupId;
        public int batchSize;
    }

    /** The eCPM a loaded ad of a position type must reach to be shown. */
    public static class ShowRule {
        public int type;
        public double threshold;
    }

    /** Ad types enabled for a position (scene). */
    public static class ShowItem {
        public String positionId;
        public List<Integer> types;
        public boolean enabled;
    }

    public static class SourceWeights {
        public int weightOne;
        public int weightTwo;
        public int weightThree;
        public int weightFour;
        public int weightFive;
    }

    /** Load priority and the most ads loaded at once for one position type. */
    public static class AdProdConfig {
        private static final AdProdConfig DEFAULT = new AdProdConfig();

        public int typeId;
        public int priority;
        public int maxCount;
        public int interval;

        /** The settings used for a position type the configuration does not list. */
        public static AdProdConfig getInstance() {
            return DEFAULT;
        }
    }

    public static class AdStrategy {
        public double threshold;
    }
}
