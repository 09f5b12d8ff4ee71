package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Where a waterfall stands: the first loader that finished without showing, and the loader to try next. */
public class ChainPair {
    public AdLoader errorLoader;
    public AdLoader nextLoader;
}
