package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * One entry of an ad list: a cached loader of a position (AdLoaderSelector), or a loaded ad found for a position
 * type with its state (HighEcpmPositionManager's listeners).
 */
public class Item {
    public final AdLoader loader;
    public final AdData adData;
    public final int state;
    public final int adPositionType;

    public Item(AdLoader loader) {
        this(loader, null, 0, 0);
    }

    public Item(AdData adData, int state, int adPositionType) {
        this(adData != null ? adData.getLoader() : null, adData, state, adPositionType);
    }

    private Item(AdLoader loader, AdData adData, int state, int adPositionType) {
        this.loader = loader;
        this.adData = adData;
        this.state = state;
        this.adPositionType = adPositionType;
    }
}
