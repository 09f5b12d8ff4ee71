package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * A query on an AdLoaderPool: which position's loaders, whether the one found is taken out,
 * which show type / scene to prefer, which loader the caller already holds, and the cache filters.
 * Built with {@link BidStateCodes}.
 */
public final class AdRequestFactory {

    private final String positionKey;
    private final boolean readOnly;
    private final String slotKey;
    private final String sceneKey;
    private final AdLoader preferredLoader;
    private final boolean cacheFiltered;
    private final boolean cacheOnly;

    private AdRequestFactory(BidStateCodes builder) {
        this.positionKey = builder.positionKey;
        this.readOnly = !builder.take;
        this.slotKey = builder.slotKey;
        this.sceneKey = builder.sceneKey;
        this.preferredLoader = builder.loader;
        this.cacheFiltered = builder.strict;
        this.cacheOnly = builder.force;
    }

    public String getPositionKey() {
        return positionKey;
    }

    /** The loader found stays unused (a peek). */
    public boolean isReadOnly() {
        return readOnly;
    }

    /** The show type a loader preferably matches. */
    public String getSlotKey() {
        return slotKey;
    }

    /** The scene a loader preferably matches. */
    public String getSceneKey() {
        return sceneKey;
    }

    public AdLoader getPreferredLoader() {
        return preferredLoader;
    }

    /** Loaders still inside their cache time are passed over. */
    public boolean isCacheFiltered() {
        return cacheFiltered;
    }

    /** Idle loaders count too (no log-and-skip of idle ones). */
    public boolean isCacheOnly() {
        return cacheOnly;
    }

    public static final class BidStateCodes {
        private final String positionKey;
        private boolean take;
        private String slotKey;
        private String sceneKey;
        private AdLoader loader;
        private boolean strict;
        private boolean force;

        private BidStateCodes(String positionKey) {
            this.positionKey = positionKey;
        }

        public static BidStateCodes forSlot(String positionKey) {
            return new BidStateCodes(positionKey);
        }

        /** true: the loader found is taken (marked used); false: only looked at. */
        public BidStateCodes allowCache(boolean take) {
            this.take = take;
            return this;
        }

        public BidStateCodes withExclusion(@Nullable String showAdType) {
            this.slotKey = showAdType;
            return this;
        }

        public BidStateCodes withFilter(@Nullable String scene) {
            this.sceneKey = scene;
            return this;
        }

        public BidStateCodes withLoader(@Nullable AdLoader loader) {
            this.loader = loader;
            return this;
        }

        public BidStateCodes withStrict(boolean strict) {
            this.strict = strict;
            return this;
        }

        public BidStateCodes withForce(boolean force) {
            this.force = force;
            return this;
        }

        public AdRequestFactory build() {
            return new AdRequestFactory(this);
        }
    }
}
