package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A request for one ad position's configuration (AdConfigLoader, AdConfigFetcher): the position, the slot or
 * product it was asked for, its type, scene and session, the bidding strategy and prices, and the listener that
 * is told the configuration or the error. Built by AdLoadController and AdBidController (two builder forms).
 */
public class PositionRequest {
    /** Bid strategy types: 0 none (waterfall), 1 client bidding, 2 server bidding. */
    public static final int STRATEGY_NONE = 0;

    private String adPositionId;
    private String adProductId;
    private String sourceKey;
    private String placementKey;
    private String sceneId;
    private String sessionId;
    private int positionType;
    private int realTimeBidType;
    private int stgType;
    private int candidateCount;
    private int level;
    private Double cachePrice;
    private Object innerBuy;
    private boolean locked;
    private boolean skipLocalCache;
    private Map<String, Double> maxBidEcpmMap;
    private AdPositionListener listener;

    public static Builder builder() {
        return new Builder();
    }

    public static boolean isBidStrategy(int bidStrategyType) {
        return bidStrategyType != STRATEGY_NONE;
    }

    public static String strategyName(int bidStrategyType) {
        return String.valueOf(bidStrategyType);
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public String getPositionId() {
        return adPositionId;
    }

    public String getAdProductId() {
        return adProductId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getPositionType() {
        return positionType;
    }

    public int getRealTimeBidType() {
        return realTimeBidType;
    }

    public int getStgType() {
        return stgType;
    }

    public Double getCachePrice() {
        return cachePrice;
    }

    public Map<String, Double> getMaxBidEcpmMap() {
        return maxBidEcpmMap;
    }

    /** The sources that already bid (the keys of the price map). */
    public List<String> getBidList() {
        return maxBidEcpmMap == null ? null : new ArrayList<>(maxBidEcpmMap.keySet());
    }

    public String getPresetParam() {
        return sceneId;
    }

    public boolean isSkipLocalCache() {
        return skipLocalCache;
    }

    public AdPositionListener getListener() {
        return listener;
    }

    public static class Builder {
        private final PositionRequest request = new PositionRequest();

        public Builder slotKey(String slotKey) {
            request.adProductId = slotKey;
            return this;
        }

        public Builder positionKey(String positionKey) {
            request.adPositionId = positionKey;
            return this;
        }

        public Builder adPositionType(int positionType) {
            request.positionType = positionType;
            return this;
        }

        public Builder sceneId(String sceneId) {
            request.sceneId = sceneId;
            return this;
        }

        public Builder price(Double price) {
            request.cachePrice = price;
            return this;
        }

        public Builder innerBuy(Object innerBuy) {
            request.innerBuy = innerBuy;
            return this;
        }

        public Builder bidStrategyType(int bidStrategyType) {
            request.realTimeBidType = bidStrategyType;
            return this;
        }

        public Builder callback(AdPositionListener listener) {
            request.listener = listener;
            return this;
        }

        /** A locked slot keeps what it has: the request goes to the server, not the local cache. */
        public Builder locked(boolean locked) {
            request.locked = locked;
            request.skipLocalCache = locked;
            return this;
        }

        public Builder setSourceKey(String sourceKey) {
            request.sourceKey = sourceKey;
            return this;
        }

        public Builder setPosition(String position) {
            return positionKey(position);
        }

        public Builder setSlotId(String slotId) {
            return slotKey(slotId);
        }

        public Builder setCandidateCount(int candidateCount) {
            request.candidateCount = candidateCount;
            return this;
        }

        public Builder setMinPrice(Double minPrice) {
            return price(minPrice);
        }

        public Builder setPlacementKey(String placementKey) {
            request.placementKey = placementKey;
            return this;
        }

        public Builder setLevel(int level) {
            request.level = level;
            request.stgType = level;
            return this;
        }

        public Builder setPrices(Map<String, Double> prices) {
            request.maxBidEcpmMap = prices;
            return this;
        }

        public Builder setListener(AdPositionListener listener) {
            return callback(listener);
        }

        public PositionRequest build() {
            if (request.sessionId == null) {
                request.sessionId = SdkCore.getDeviceInfo().getSdkSession();
            }
            return request;
        }
    }
}
