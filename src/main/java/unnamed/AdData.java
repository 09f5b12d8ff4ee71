package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** A loaded ad as the cache and the high-eCPM pool hand it on: the loader that holds it. */
public class AdData {
    private final AdLoader loader;

    public AdData(AdLoader loader) {
        this.loader = loader;
    }

    public AdLoader getLoader() {
        return loader;
    }
}
