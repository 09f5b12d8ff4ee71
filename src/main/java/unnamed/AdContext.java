/*
 * Holds twenty-three private String values of platform keys and settings, each read through its
 * own getter. The class declares no constructor or setter, so nothing in it writes them. Every
 * value is kept as text, even ones whose names suggest a number or a flag.
 */
package unnamed;

/**
 * The platform keys (app ids, keys, sign secrets, ...) the app hands the ad SDK at start; AdSourceManager adds each
 * platform whose keys are all present. The app hands none, so platforms come from the server's source-id config
 * (AdSourceManager.loadAdSourceConfigs).
 */
public class AdContext {
    private String observer;
    private String query;
    /**
     * Kept as a String, like timeout, so a caller that wants a count has to parse it and handle
     * null or non-numeric text itself.
     */
    private String maxCount;
    private String transparentValue;
    private String loadingEnabledValue;
    private String configArray;
    private String appId;
    private String appKey;
    private String extraData;
    private String provider;
    private String suffix;
    private String cacheMode;
    private String timeout;
    private String tag;
    private String name;
    private String prefix;
    private String adType;
    private String signKey;
    private String signSecret;
    private String pausedValue;
    private String itemList;
    private String callback;
    private String activityClass;

    public String getObserver() {
        return observer;
    }

    public String getQuery() {
        return query;
    }

    public String getMaxCount() {
        return maxCount;
    }

    /**
     * Despite the is prefix this returns the String as stored rather than a boolean, as
     * isLoadingEnabledValue does, so the caller decides how to read it.
     */
    public String isTransparentValue() {
        return transparentValue;
    }

    public String isLoadingEnabledValue() {
        return loadingEnabledValue;
    }

    public String getConfigArray() {
        return configArray;
    }

    /**
     * appId and appKey are separate values, and one can be present without the other, so a
     * platform needing both has to check each getter.
     */
    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getProvider() {
        return provider;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getCacheMode() {
        return cacheMode;
    }

    public String getTimeout() {
        return timeout;
    }

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getAdType() {
        return adType;
    }

    public String getSignKey() {
        return signKey;
    }

    public String getSignSecret() {
        return signSecret;
    }

    public String getPausedValue() {
        return pausedValue;
    }

    public String getItemList() {
        return itemList;
    }

    public String getCallback() {
        return callback;
    }

    public String getActivityClass() {
        return activityClass;
    }
}
