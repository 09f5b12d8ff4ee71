package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** Answer of a strategy-store lookup for a position: whether a configuration is available, and the configuration. */
public class AdRequest3 {
    public final boolean available;
    private final PositionConfigBean config;

    public AdRequest3(PositionConfigBean config) {
        this.config = config;
        this.available = config != null;
    }

    public PositionConfigBean getConfig() {
        return config;
    }
}
